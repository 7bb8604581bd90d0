/*
 * Passes SHA512/224withRSA, slash included, to RawSignature; every other behaviour is inherited.
 */
package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class Sha512224WithRSASignature extends RawSignature {

    public Sha512224WithRSASignature() {
        super("SHA512/224withRSA");
    }
}
