/*
 * Passes the name SHA3-256withRSA to RawSignature; every other behaviour is inherited.
 */
package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class Sha3256WithRSASignature extends RawSignature {

    public Sha3256WithRSASignature() {
        super("SHA3-256withRSA");
    }
}
