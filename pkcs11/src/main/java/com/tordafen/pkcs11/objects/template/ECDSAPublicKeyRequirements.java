package com.tordafen.pkcs11.objects.template;

import com.tordafen.commons.utils.predicate.TriState;

import iaik.pkcs.pkcs11.objects.Attribute;

/**
 * Requirements of an EC public key: the curve OID, P-256 by default.
 */
public class ECDSAPublicKeyRequirements extends PublicKeyRequirements
{
    public ECDSAPublicKeyRequirements(String base)
    {
        super(base);
        writeAttribute(Attribute.EC_PARAMS, new AttributeValue(TriState.TRUE, "1.2.840.10045.3.1.7"));
    }

    public AttributeValue getECDSAParams()
    {
        return readAttribute(Attribute.EC_PARAMS);
    }
}
