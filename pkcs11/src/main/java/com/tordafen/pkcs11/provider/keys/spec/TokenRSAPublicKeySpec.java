package com.tordafen.pkcs11.provider.keys.spec;

import iaik.pkcs.pkcs11.objects.RSAPublicKey;

/**
 * {@link TokenPublicKeySpec} of a PKCS#11 native RSA public key.
 */
public class TokenRSAPublicKeySpec extends TokenPublicKeySpec {

    /**
     * @param nativePublicKey The token public key.
     */
    public TokenRSAPublicKeySpec(RSAPublicKey nativePublicKey) {
        super(nativePublicKey);
    }
}
