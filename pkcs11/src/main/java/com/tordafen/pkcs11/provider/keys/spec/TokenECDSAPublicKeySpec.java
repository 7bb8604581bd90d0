package com.tordafen.pkcs11.provider.keys.spec;

import iaik.pkcs.pkcs11.objects.ECDSAPublicKey;

/**
 * {@link TokenPublicKeySpec} of a PKCS#11 native EC public key.
 */
public class TokenECDSAPublicKeySpec extends TokenPublicKeySpec {

    /**
     * @param nativePublicKey The token public key.
     */
    public TokenECDSAPublicKeySpec(ECDSAPublicKey nativePublicKey) {
        super(nativePublicKey);
    }
}
