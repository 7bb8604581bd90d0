/*
 * Secret-key requirements over the key base: the constructor only passes the base up, so TOKEN and
 * ID are the sole defaults and every operation attribute read here starts UNDEFINED until a caller
 * marks it.
 */
package com.tordafen.pkcs11.objects.template;

import iaik.pkcs.pkcs11.objects.Attribute;

/**
 * Requirements of a secret key.
 */
public abstract class SecretKeyRequirements extends KeyRequirements
{
    protected SecretKeyRequirements(String base)
    {
        super(base);
    }

    /**
     * SIGN has no TRUE default here, unlike PrivateKeyRequirements, so DefaultTemplateFactory
     * takes a value for it only once a caller sets this requirement's state to TRUE.
     */
    public AttributeValue getSign()
    {
        return readAttribute(Attribute.SIGN);
    }

    public AttributeValue getVerify()
    {
        return readAttribute(Attribute.VERIFY);
    }

    public AttributeValue getEncrypt()
    {
        return readAttribute(Attribute.ENCRYPT);
    }

    public AttributeValue getDecrypt()
    {
        return readAttribute(Attribute.DECRYPT);
    }

    public AttributeValue getWrap()
    {
        return readAttribute(Attribute.WRAP);
    }

    public AttributeValue getWrapWithTrusted()
    {
        return readAttribute(Attribute.WRAP_WITH_TRUSTED);
    }

    public AttributeValue getUnwrap()
    {
        return readAttribute(Attribute.UNWRAP);
    }

    public AttributeValue getTrusted()
    {
        return readAttribute(Attribute.TRUSTED);
    }

    /**
     * Left UNDEFINED by default too, so the template carries no extractable value unless set.
     */
    public AttributeValue getExtractable()
    {
        return readAttribute(Attribute.EXTRACTABLE);
    }
}
