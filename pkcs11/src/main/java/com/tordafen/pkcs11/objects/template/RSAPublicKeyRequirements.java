/*
 * Adds RSA size and exponent defaults on top of the public-key requirements: TOKEN, ID and VERIFY
 * come from the superclass constructors, then these two TRUE entries follow.
 */
package com.tordafen.pkcs11.objects.template;

import com.tordafen.commons.utils.predicate.TriState;

import iaik.pkcs.pkcs11.objects.Attribute;

/**
 * Requirements of an RSA public key: 2048 bits and the public exponent 65537 by default.
 */
public class RSAPublicKeyRequirements extends PublicKeyRequirements
{
    public RSAPublicKeyRequirements(String base)
    {
        super(base);
        writeAttribute(Attribute.MODULUS_BITS, new AttributeValue(TriState.TRUE, "2048"));
        // The exponent is kept as hex text: 010001 is 0x10001, which is 65537, whereas the modulus
        // bits above are decimal.
        writeAttribute(Attribute.PUBLIC_EXPONENT, new AttributeValue(TriState.TRUE, "010001"));
    }

    public AttributeValue getPublicExponent()
    {
        return readAttribute(Attribute.PUBLIC_EXPONENT);
    }

    public AttributeValue getModulusBits()
    {
        return readAttribute(Attribute.MODULUS_BITS);
    }
}
