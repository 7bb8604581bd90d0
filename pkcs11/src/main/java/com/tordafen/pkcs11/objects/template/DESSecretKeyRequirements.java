package com.tordafen.pkcs11.objects.template;

/**
 * Requirements of a DES key.
 */
public class DESSecretKeyRequirements extends SecretKeyRequirements
{
    public DESSecretKeyRequirements(String base)
    {
        super(base);
    }
}
