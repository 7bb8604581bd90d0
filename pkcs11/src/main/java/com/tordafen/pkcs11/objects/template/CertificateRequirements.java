/*
 * Accessors over the attribute map inherited from StorageRequirements; nothing is written here, so
 * apart from the inherited TOKEN default each requirement is created UNDEFINED on its first read.
 */
package com.tordafen.pkcs11.objects.template;

import iaik.pkcs.pkcs11.objects.Attribute;

/**
 * Requirements of a certificate.
 */
public abstract class CertificateRequirements extends StorageRequirements
{
    public AttributeValue getTrusted()
    {
        return readAttribute(Attribute.TRUSTED);
    }

    public AttributeValue getCertificateCategory()
    {
        return readAttribute(Attribute.CERTIFICATE_CATEGORY);
    }

    public AttributeValue getStartDate()
    {
        return readAttribute(Attribute.START_DATE);
    }

    public AttributeValue getEndDate()
    {
        return readAttribute(Attribute.END_DATE);
    }
}
