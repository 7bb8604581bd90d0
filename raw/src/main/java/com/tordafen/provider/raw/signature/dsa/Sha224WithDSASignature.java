/*
 * Local DSA signing: RawSignature hashes the input with SHA-224 before the engine signs.
 */
package com.tordafen.provider.raw.signature.dsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class Sha224WithDSASignature extends RawSignature {

    public Sha224WithDSASignature() {
        super("SHA224withDSA");
    }
}
