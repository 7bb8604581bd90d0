package com.tordafen.pkcs11.objects.template;

import iaik.pkcs.pkcs11.objects.Attribute;

/**
 * Requirements of an AES key: its length in bytes.
 */
public class AESSecretKeyRequirements extends SecretKeyRequirements
{
    public AESSecretKeyRequirements(String base)
    {
        super(base);
    }

    public AttributeValue getLength()
    {
        return readAttribute(Attribute.VALUE_LEN);
    }
}
