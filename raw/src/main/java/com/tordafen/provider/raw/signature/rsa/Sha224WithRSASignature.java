/*
 * Passes the name SHA224withRSA to RawSignature; every other behaviour is inherited.
 */
package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class Sha224WithRSASignature extends RawSignature {

    public Sha224WithRSASignature() {
        super("SHA224withRSA");
    }
}
