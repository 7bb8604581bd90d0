/*
 * Passes the name SHA512withRSA to RawSignature; every other behaviour is inherited.
 */
package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class Sha512WithRSASignature extends RawSignature {

    public Sha512WithRSASignature() {
        super("SHA512withRSA");
    }
}
