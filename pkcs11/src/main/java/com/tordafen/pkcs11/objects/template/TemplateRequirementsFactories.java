package com.tordafen.pkcs11.objects.template;

import iaik.pkcs.pkcs11.TokenInfo;

/**
 * Chooses the requirements factory of a token.
 */
public final class TemplateRequirementsFactories
{
    private TemplateRequirementsFactories()
    {
    }

    /**
     * @param tokenInfo the token information.
     *
     * @return the requirements factory for the token: the default one, as no token needs its own.
     */
    public static TemplateRequirementsFactory newInstance(TokenInfo tokenInfo)
    {
        return new DefaultTemplateRequirementsFactory();
    }
}
