package com.tordafen.pkcs11.objects.template;

/**
 * Requirements of an RSA private key.
 */
public class RSAPrivateKeyRequirements extends PrivateKeyRequirements
{
    public RSAPrivateKeyRequirements(String base)
    {
        super(base);
    }
}
