package com.tordafen.pkcs11.provider.keys.spec;

import iaik.pkcs.pkcs11.objects.PublicKey;

import java.security.spec.KeySpec;

/**
 * {@link KeySpec} of a public key read from a PKCS#11 token.
 */
public abstract class TokenPublicKeySpec implements KeySpec {

    private final PublicKey nativePublicKey;

    protected TokenPublicKeySpec(PublicKey nativePublicKey) {
        this.nativePublicKey = nativePublicKey;
    }

    public PublicKey getNativePublicKey() {
        return nativePublicKey;
    }
}
