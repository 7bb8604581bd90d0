package com.tordafen.pkcs11.objects.template;

import com.tordafen.commons.utils.predicate.TriState;

import iaik.pkcs.pkcs11.objects.Attribute;

/**
 * Requirements of an X.509 certificate. The label base is the certificate id, in hex.
 */
public class X509PublicKeyCertificateRequirements extends CertificateRequirements
{
    public X509PublicKeyCertificateRequirements(String base)
    {
        writeAttribute(Attribute.ID, new AttributeValue(TriState.TRUE, base));
    }

    public AttributeValue getId()
    {
        return readAttribute(Attribute.ID);
    }
}
