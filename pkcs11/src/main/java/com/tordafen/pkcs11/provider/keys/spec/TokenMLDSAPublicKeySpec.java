package com.tordafen.pkcs11.provider.keys.spec;

import iaik.pkcs.pkcs11.objects.MLDSAPublicKey;

/**
 * {@link TokenPublicKeySpec} of a PKCS#11 native ML-DSA public key.
 */
public class TokenMLDSAPublicKeySpec extends TokenPublicKeySpec {

    /**
     * @param nativePublicKey The token public key.
     */
    public TokenMLDSAPublicKeySpec(MLDSAPublicKey nativePublicKey) {
        super(nativePublicKey);
    }
}
