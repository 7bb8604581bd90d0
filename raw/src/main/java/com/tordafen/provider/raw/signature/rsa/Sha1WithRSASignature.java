/*
 * Passes the name SHA1withRSA to RawSignature; every other behaviour is inherited.
 */
package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class Sha1WithRSASignature extends RawSignature {

    public Sha1WithRSASignature() {
        super("SHA1withRSA");
    }
}
