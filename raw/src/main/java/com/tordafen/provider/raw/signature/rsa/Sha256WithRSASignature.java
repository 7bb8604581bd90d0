/*
 * Passes the name SHA256withRSA to RawSignature; every other behaviour is inherited.
 */
package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class Sha256WithRSASignature extends RawSignature {

    public Sha256WithRSASignature() {
        super("SHA256withRSA");
    }
}
