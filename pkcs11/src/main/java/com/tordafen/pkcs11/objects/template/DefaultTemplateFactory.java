package com.tordafen.pkcs11.objects.template;

import com.tordafen.commons.utils.ValidationUtils;
import com.tordafen.commons.utils.predicate.TriState;

/**
 * The template factory that takes each value from its requirement: an attribute is set when its
 * requirement state is TRUE.
 */
public class DefaultTemplateFactory extends AbstractTemplateFactory
{
    @Override
    protected String getValue(String attributeName, AttributeValue attributeRequirement)
    {
        String value = null;
        if (attributeRequirement != null && attributeRequirement.getState() == TriState.TRUE)
        {
            value = attributeRequirement.getValue();
        }
        return value;
    }

    @Override
    protected String getValue(String attributeName, AttributeValue attributeRequirement, String defaultValue)
    {
        String value = this.getValue(attributeName, attributeRequirement);
        return ValidationUtils.isStringNullOrEmpty(value) ? defaultValue : value;
    }
}
