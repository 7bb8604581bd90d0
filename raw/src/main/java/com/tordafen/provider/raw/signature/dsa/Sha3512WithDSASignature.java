/*
 * Local DSA signing: RawSignature hashes the input with SHA3-512 before the engine signs.
 */
package com.tordafen.provider.raw.signature.dsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class Sha3512WithDSASignature extends RawSignature {

    public Sha3512WithDSASignature() {
        super("SHA3-512withDSA");
    }
}
