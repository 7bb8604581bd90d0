/*
 * Adds the key id and key-wide attributes to the stored requirements; every key subclass passes
 * its base up, which becomes a TRUE id requirement.
 */
package com.tordafen.pkcs11.objects.template;

import com.tordafen.commons.utils.predicate.TriState;

import iaik.pkcs.pkcs11.objects.Attribute;

/**
 * Requirements of a key. The label base is the key id, in hex.
 */
public abstract class KeyRequirements extends StorageRequirements
{
    protected KeyRequirements(String base)
    {
        // Runs after the superclass constructor has stored TOKEN, so a subclass constructor can
        // overwrite ID only by writing it again.
        writeAttribute(Attribute.ID, new AttributeValue(TriState.TRUE, base));
    }

    public AttributeValue getId()
    {
        return readAttribute(Attribute.ID);
    }

    public AttributeValue getStartDate()
    {
        return readAttribute(Attribute.START_DATE);
    }

    public AttributeValue getEndDate()
    {
        return readAttribute(Attribute.END_DATE);
    }

    public AttributeValue getDerive()
    {
        return readAttribute(Attribute.DERIVE);
    }
}
