/*
 * Passes the name SHA3-512withRSA to RawSignature; every other behaviour is inherited.
 */
package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class Sha3512WithRSASignature extends RawSignature {

    public Sha3512WithRSASignature() {
        super("SHA3-512withRSA");
    }
}
