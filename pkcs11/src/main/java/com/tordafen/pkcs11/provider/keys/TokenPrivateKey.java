package com.tordafen.pkcs11.provider.keys;

import com.tordafen.pkcs11.key.KeyAlgorithms;

import java.security.PrivateKey;

/**
 * A JCA {@link PrivateKey} that stays on a PKCS#11 token. It has no encoding: signatures with it
 * run on the token.
 */
public class TokenPrivateKey implements PrivateKey {

    private static final long serialVersionUID = 1L;

    /**
     * The key pair that the key belongs to.
     */
    private final transient TokenKeyPair tokenKeyPair;

    /**
     * @param tokenKeyPair The key pair that the key belongs to.
     */
    public TokenPrivateKey(TokenKeyPair tokenKeyPair) {
        this.tokenKeyPair = tokenKeyPair;
    }

    /**
     * @return The token key pair, with the native objects and their token.
     */
    public TokenKeyPair getTokenKeyPair() {
        return tokenKeyPair;
    }

    @Override
    public String getAlgorithm() {
        return KeyAlgorithms.getKeyAlgorithm(tokenKeyPair.getNativePrivateKey());
    }

    @Override
    public String getFormat() {
        return null;
    }

    @Override
    public byte[] getEncoded() {
        return null;
    }
}
