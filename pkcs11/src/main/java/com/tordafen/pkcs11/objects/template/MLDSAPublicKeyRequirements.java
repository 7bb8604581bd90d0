package com.tordafen.pkcs11.objects.template;

import com.tordafen.commons.utils.predicate.TriState;

import iaik.pkcs.pkcs11.objects.Attribute;

public class MLDSAPublicKeyRequirements extends PublicKeyRequirements
{

    public MLDSAPublicKeyRequirements(String base) {
        super(base);
        // Every ML-DSA public key requirement starts fixed to ML-DSA-87; callers must overwrite it
        // for another parameter set.
        setParameterSet(new AttributeValue(TriState.TRUE, "ML-DSA-87"));
        // Written after super(base), so it wins over any label set there; base "k1" gives
        // "MLDSAPublicKey_k1".
        setLabel(new AttributeValue(TriState.TRUE, "MLDSAPublicKey_" + base));
    }


    /**
     * Returns the parameter set requirements.
     *
     * @return the parameter set requirements.
     */
    public AttributeValue getParameterSet()
    {
        return readAttribute(Attribute.PARAMETER_SET);
    }

    /**
     * Sets the parameter set requirements.
     *
     * @param parameterSet the parameter set requirements.
     */
    public void setParameterSet(AttributeValue parameterSet)
    {
        writeAttribute(Attribute.PARAMETER_SET, parameterSet);
    }
}
