package com.tordafen.pkcs11.objects.template;

/**
 * Requirements of a double-length DES key.
 */
public class DES2SecretKeyRequirements extends SecretKeyRequirements
{
    public DES2SecretKeyRequirements(String base)
    {
        super(base);
    }
}
