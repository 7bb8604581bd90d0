/*
 * Passes the name SHA3-384withRSA to RawSignature; every other behaviour is inherited.
 */
package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class Sha3384WithRSASignature extends RawSignature {

    public Sha3384WithRSASignature() {
        super("SHA3-384withRSA");
    }
}
