package com.tordafen.pkcs11.provider.keys.keypairgenerators;

import com.tordafen.pkcs11.token.LPToken;

import iaik.pkcs.pkcs11.objects.MLDSAPrivateKey;
import iaik.pkcs.pkcs11.objects.MLDSAPublicKey;

/**
 * PKCS#11 native keys {@link AlgorithmParameterSpec} for the ML-DSA algorithm.
 * 
 * 
 */
public class MLDSATokenKeyPairGeneratorParameters
    extends TokenKeyPairGeneratorParameters<MLDSAPrivateKey, MLDSAPublicKey> {
    /**
     * Public Constructor.
     * @param token The token on which the keys are generated.
     * @param privateKeyTemplate The private key template to use.
     * @param publicKeyTemplate The public key template to use.
     */
    public MLDSATokenKeyPairGeneratorParameters(LPToken token, MLDSAPrivateKey privateKeyTemplate,
	    MLDSAPublicKey publicKeyTemplate) {
        // Holds the token and both templates that generateKeyPair reads later; the ML-DSA template
        // types tie this class to the ML-DSA generator's parameter check.
        super(token, privateKeyTemplate, publicKeyTemplate);
    }
}
