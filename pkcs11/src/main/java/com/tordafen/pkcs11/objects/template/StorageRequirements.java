package com.tordafen.pkcs11.objects.template;

import com.tordafen.commons.utils.predicate.TriState;

import iaik.pkcs.pkcs11.objects.Attribute;

import java.util.HashMap;
import java.util.Map;

/**
 * Requirements of an object stored on the token, kept by attribute type. A requirement not yet
 * given is created, undefined, on first read, and the stored instance is returned so that a
 * caller can change it. Objects are token objects by default.
 */
public abstract class StorageRequirements
{
    private final Map<Long, AttributeValue> attributes = new HashMap<>();

    protected StorageRequirements()
    {
        writeAttribute(Attribute.TOKEN, new AttributeValue(TriState.TRUE, "true"));
    }

    protected AttributeValue readAttribute(Long type)
    {
        return attributes.computeIfAbsent(type, key -> new AttributeValue(TriState.UNDEFINED, null));
    }

    protected void writeAttribute(Long type, AttributeValue value)
    {
        attributes.put(type, value);
    }

    public AttributeValue getLabel()
    {
        return readAttribute(Attribute.LABEL);
    }

    public void setLabel(AttributeValue label)
    {
        writeAttribute(Attribute.LABEL, label);
    }

    public AttributeValue getToken()
    {
        return readAttribute(Attribute.TOKEN);
    }

    public AttributeValue getPrivate()
    {
        return readAttribute(Attribute.PRIVATE);
    }
}
