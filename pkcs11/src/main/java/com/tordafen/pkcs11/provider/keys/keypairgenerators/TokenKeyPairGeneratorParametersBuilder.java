package com.tordafen.pkcs11.provider.keys.keypairgenerators;

import com.tordafen.pkcs11.objects.template.TemplateFactory;
import com.tordafen.pkcs11.rng.RandomGenerator;

import java.security.GeneralSecurityException;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Builds the {@link TokenKeyPairGeneratorParameters} of one key algorithm.
 */
public interface TokenKeyPairGeneratorParametersBuilder {

    /**
     * @param templateFactory The factory of the key templates.
     * @param randomGenerator The source of the key pair id.
     * @return The key pair generator parameters.
     * @throws GeneralSecurityException If the templates cannot be built.
     */
    AlgorithmParameterSpec build(TemplateFactory templateFactory, RandomGenerator randomGenerator)
        throws GeneralSecurityException;
}
