/*
 * Local DSA signing: RawSignature hashes the input with SHA-256 before the engine signs.
 */
package com.tordafen.provider.raw.signature.dsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class Sha256WithDSASignature extends RawSignature {

    public Sha256WithDSASignature() {
        super("SHA256withDSA");
    }
}
