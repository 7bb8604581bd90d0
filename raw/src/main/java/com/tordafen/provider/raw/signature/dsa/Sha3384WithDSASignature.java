/*
 * Local DSA signing: RawSignature hashes the input with SHA3-384 before the engine signs.
 */
package com.tordafen.provider.raw.signature.dsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class Sha3384WithDSASignature extends RawSignature {

    public Sha3384WithDSASignature() {
        super("SHA3-384withDSA");
    }
}
