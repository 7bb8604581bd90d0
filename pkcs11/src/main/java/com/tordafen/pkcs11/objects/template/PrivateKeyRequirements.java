/*
 * Builds on the key requirements by writing PRIVATE and SIGN as TRUE, after super has stored TOKEN
 * and ID; the other getters read attributes that stay UNDEFINED until first read creates them.
 */
package com.tordafen.pkcs11.objects.template;

import com.tordafen.commons.utils.predicate.TriState;

import iaik.pkcs.pkcs11.objects.Attribute;

/**
 * Requirements of a private key: a private object that signs.
 */
public class PrivateKeyRequirements extends KeyRequirements
{
    public PrivateKeyRequirements(String base)
    {
        super(base);
        // writeAttribute replaces any entry of the same type, so a subclass writing PRIVATE or
        // SIGN later overrides these defaults.
        writeAttribute(Attribute.PRIVATE, new AttributeValue(TriState.TRUE, "true"));
        writeAttribute(Attribute.SIGN, new AttributeValue(TriState.TRUE, "true"));
    }

    public AttributeValue getSign()
    {
        return readAttribute(Attribute.SIGN);
    }

    public AttributeValue getSignRecover()
    {
        return readAttribute(Attribute.SIGN_RECOVER);
    }

    public AttributeValue getDecrypt()
    {
        return readAttribute(Attribute.DECRYPT);
    }

    public AttributeValue getWrapWithTrusted()
    {
        return readAttribute(Attribute.WRAP_WITH_TRUSTED);
    }

    public AttributeValue getUnwrap()
    {
        return readAttribute(Attribute.UNWRAP);
    }

    public AttributeValue getAlwaysAuthenticate()
    {
        return readAttribute(Attribute.ALWAYS_AUTHENTICATE);
    }

    /**
     * EXTRACTABLE gets no default here, so it reads UNDEFINED unless a caller sets its state.
     */
    public AttributeValue getExtractable()
    {
        return readAttribute(Attribute.EXTRACTABLE);
    }
}
