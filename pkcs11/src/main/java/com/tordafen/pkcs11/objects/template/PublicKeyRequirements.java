/*
 * Extends the key requirements with verify-side attributes; the constructor sets only VERIFY to
 * TRUE, after the inherited TOKEN and ID, and every other getter here yields an UNDEFINED
 * requirement on first read.
 */
package com.tordafen.pkcs11.objects.template;

import com.tordafen.commons.utils.predicate.TriState;

import iaik.pkcs.pkcs11.objects.Attribute;

/**
 * Requirements of a public key: it verifies.
 */
public class PublicKeyRequirements extends KeyRequirements
{
    public PublicKeyRequirements(String base)
    {
        super(base);
        // PRIVATE is never written in this chain, so a public key's getPrivate reads UNDEFINED by
        // default.
        writeAttribute(Attribute.VERIFY, new AttributeValue(TriState.TRUE, "true"));
    }

    public AttributeValue getVerify()
    {
        return readAttribute(Attribute.VERIFY);
    }

    public AttributeValue getVerifyRecover()
    {
        return readAttribute(Attribute.VERIFY_RECOVER);
    }

    public AttributeValue getEncrypt()
    {
        return readAttribute(Attribute.ENCRYPT);
    }

    public AttributeValue getWrap()
    {
        return readAttribute(Attribute.WRAP);
    }

    public AttributeValue getTrusted()
    {
        return readAttribute(Attribute.TRUSTED);
    }
}
