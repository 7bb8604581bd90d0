package com.tordafen.pkcs11.session;

import com.tordafen.pkcs11.provider.keys.TokenKeyPair;
import com.tordafen.pkcs11.token.LPToken;

import iaik.pkcs.pkcs11.Mechanism;
import iaik.pkcs.pkcs11.Session;
import iaik.pkcs.pkcs11.TokenException;
import iaik.pkcs.pkcs11.objects.KeyPair;
import iaik.pkcs.pkcs11.objects.PrivateKey;
import iaik.pkcs.pkcs11.objects.PublicKey;

/**
 * A logged-in session of an {@link LPToken}. A PKCS#11 session runs one operation at a time, so
 * every call is synchronized.
 */
public class LPSession {

    /**
     * The token that opened the session.
     */
    private final LPToken token;

    /**
     * The native session.
     */
    private final Session session;

    /**
     * @param token The token that opened the session.
     * @param session The native session, logged in.
     */
    public LPSession(LPToken token, Session session) {
        this.token = token;
        this.session = session;
    }

    /**
     * Generates a key pair on the token.
     * @param mechanism The key pair generation mechanism.
     * @param publicKeyTemplate The public key template.
     * @param privateKeyTemplate The private key template.
     * @return The created token objects.
     * @throws TokenException If the token refuses the generation.
     */
    public synchronized TokenKeyPair generateKeyPair(Mechanism mechanism, PublicKey publicKeyTemplate,
            PrivateKey privateKeyTemplate) throws TokenException {
        KeyPair keyPair = session.generateKeyPair(mechanism, publicKeyTemplate, privateKeyTemplate);
        return new TokenKeyPair(token, keyPair.getPublicKey(), keyPair.getPrivateKey());
    }

    /**
     * Signs data with a token private key.
     * @param mechanism The signature mechanism, with its parameters.
     * @param privateKey The token private key.
     * @param data The data to sign.
     * @return The signature value.
     * @throws TokenException If the token refuses the signature.
     */
    public synchronized byte[] sign(Mechanism mechanism, PrivateKey privateKey, byte[] data) throws TokenException {
        session.signInit(mechanism, privateKey);
        return session.sign(data);
    }
}
