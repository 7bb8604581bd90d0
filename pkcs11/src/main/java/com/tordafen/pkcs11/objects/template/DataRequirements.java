package com.tordafen.pkcs11.objects.template;

import iaik.pkcs.pkcs11.objects.Attribute;

/**
 * Requirements of a data object: its application and object id.
 */
public class DataRequirements extends StorageRequirements
{
    public DataRequirements()
    {
    }

    public AttributeValue getApplication()
    {
        return readAttribute(Attribute.APPLICATION);
    }

    public AttributeValue getObjectID()
    {
        return readAttribute(Attribute.OBJECT_ID);
    }
}
