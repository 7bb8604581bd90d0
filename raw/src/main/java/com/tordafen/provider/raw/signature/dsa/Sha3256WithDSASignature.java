/*
 * Local DSA signing: RawSignature hashes the input with SHA3-256 before the engine signs.
 */
package com.tordafen.provider.raw.signature.dsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class Sha3256WithDSASignature extends RawSignature {

    public Sha3256WithDSASignature() {
        super("SHA3-256withDSA");
    }
}
