package com.tordafen.pkcs11.provider.keys.keypairgenerators;

import com.tordafen.pkcs11.token.LPToken;

import iaik.pkcs.pkcs11.objects.PrivateKey;
import iaik.pkcs.pkcs11.objects.PublicKey;

import java.security.spec.AlgorithmParameterSpec;

/**
 * PKCS#11 native keys {@link AlgorithmParameterSpec}: the token and the templates of the key pair.
 *
 * @param <S> The type of the private key template.
 * @param <P> The type of the public key template.
 */
public class TokenKeyPairGeneratorParameters<S extends PrivateKey, P extends PublicKey>
    implements AlgorithmParameterSpec {

    private final LPToken token;
    private final S privateKeyTemplate;
    private final P publicKeyTemplate;

    /**
     * @param token The token on which the keys are generated.
     * @param privateKeyTemplate The private key template to use.
     * @param publicKeyTemplate The public key template to use.
     */
    protected TokenKeyPairGeneratorParameters(LPToken token, S privateKeyTemplate, P publicKeyTemplate) {
        this.token = token;
        this.privateKeyTemplate = privateKeyTemplate;
        this.publicKeyTemplate = publicKeyTemplate;
    }

    public LPToken getToken() {
        return token;
    }

    public S getPrivateKeyTemplate() {
        return privateKeyTemplate;
    }

    public P getPublicKeyTemplate() {
        return publicKeyTemplate;
    }
}
