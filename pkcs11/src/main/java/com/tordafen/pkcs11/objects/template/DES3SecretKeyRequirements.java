package com.tordafen.pkcs11.objects.template;

/**
 * Requirements of a triple-length DES key.
 */
public class DES3SecretKeyRequirements extends SecretKeyRequirements
{
    public DES3SecretKeyRequirements(String base)
    {
        super(base);
    }
}
