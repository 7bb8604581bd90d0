package com.tordafen.pkcs11.objects.template;

/**
 * Requirements of an EC private key.
 */
public class ECDSAPrivateKeyRequirements extends PrivateKeyRequirements
{
    public ECDSAPrivateKeyRequirements(String base)
    {
        super(base);
    }
}
