/*
 * Passes the name SHA384withRSA to RawSignature; every other behaviour is inherited.
 */
package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class Sha384WithRSASignature extends RawSignature {

    public Sha384WithRSASignature() {
        super("SHA384withRSA");
    }
}
