/*
 * Passes the name SHA3-224withRSA to RawSignature; every other behaviour is inherited.
 */
package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class Sha3224WithRSASignature extends RawSignature {

    public Sha3224WithRSASignature() {
        super("SHA3-224withRSA");
    }
}
