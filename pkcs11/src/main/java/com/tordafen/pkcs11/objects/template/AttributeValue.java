package com.tordafen.pkcs11.objects.template;

import com.tordafen.commons.utils.predicate.TriState;

/**
 * The requirement on one attribute: its state, and its value as text. Only a TRUE state asks for
 * the value.
 */
public class AttributeValue
{
    private TriState state;

    private String value;

    public AttributeValue(TriState state, String value)
    {
        this.state = state;
        this.value = value;
    }

    public TriState getState()
    {
        return state;
    }

    public void setState(TriState state)
    {
        this.state = state;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
