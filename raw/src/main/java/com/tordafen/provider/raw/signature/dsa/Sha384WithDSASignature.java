/*
 * Local DSA signing: RawSignature hashes the input with SHA-384 before the engine signs.
 */
package com.tordafen.provider.raw.signature.dsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class Sha384WithDSASignature extends RawSignature {

    public Sha384WithDSASignature() {
        super("SHA384withDSA");
    }
}
