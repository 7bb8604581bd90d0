/*
 * Passes SHA512/256withRSA, slash included, to RawSignature; every other behaviour is inherited.
 */
package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class Sha512256WithRSASignature extends RawSignature {

    public Sha512256WithRSASignature() {
        super("SHA512/256withRSA");
    }
}
