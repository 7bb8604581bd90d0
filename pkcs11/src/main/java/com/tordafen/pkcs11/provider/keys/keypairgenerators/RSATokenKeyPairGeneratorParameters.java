package com.tordafen.pkcs11.provider.keys.keypairgenerators;

import com.tordafen.pkcs11.token.LPToken;

import iaik.pkcs.pkcs11.objects.RSAPrivateKey;
import iaik.pkcs.pkcs11.objects.RSAPublicKey;

/**
 * PKCS#11 native keys {@link AlgorithmParameterSpec} for the RSA algorithm.
 */
public class RSATokenKeyPairGeneratorParameters
    extends TokenKeyPairGeneratorParameters<RSAPrivateKey, RSAPublicKey> {
    /**
     * Public Constructor.
     * @param token The token on which the keys are generated.
     * @param privateKeyTemplate The private key template to use.
     * @param publicKeyTemplate The public key template to use.
     */
    public RSATokenKeyPairGeneratorParameters(LPToken token, RSAPrivateKey privateKeyTemplate,
        RSAPublicKey publicKeyTemplate) {
        super(token, privateKeyTemplate, publicKeyTemplate);
    }
}
