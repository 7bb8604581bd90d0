/*
 * Local DSA signing: RawSignature hashes the input with SHA3-224 before the engine signs.
 */
package com.tordafen.provider.raw.signature.dsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class Sha3224WithDSASignature extends RawSignature {

    public Sha3224WithDSASignature() {
        super("SHA3-224withDSA");
    }
}
