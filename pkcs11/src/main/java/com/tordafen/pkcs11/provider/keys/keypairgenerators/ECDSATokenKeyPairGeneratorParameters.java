package com.tordafen.pkcs11.provider.keys.keypairgenerators;

import com.tordafen.pkcs11.token.LPToken;

import iaik.pkcs.pkcs11.objects.ECDSAPrivateKey;
import iaik.pkcs.pkcs11.objects.ECDSAPublicKey;

/**
 * PKCS#11 native keys {@link AlgorithmParameterSpec} for the ECDSA algorithm.
 */
public class ECDSATokenKeyPairGeneratorParameters
    extends TokenKeyPairGeneratorParameters<ECDSAPrivateKey, ECDSAPublicKey> {
    /**
     * Public Constructor.
     * @param token The token on which the keys are generated.
     * @param privateKeyTemplate The private key template to use.
     * @param publicKeyTemplate The public key template to use.
     */
    public ECDSATokenKeyPairGeneratorParameters(LPToken token, ECDSAPrivateKey privateKeyTemplate,
        ECDSAPublicKey publicKeyTemplate) {
        super(token, privateKeyTemplate, publicKeyTemplate);
    }
}
