/*
 * Local DSA signing: RawSignature hashes the input with SHA-512 before the engine signs.
 */
package com.tordafen.provider.raw.signature.dsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class Sha512WithDSASignature extends RawSignature {

    public Sha512WithDSASignature() {
        super("SHA512withDSA");
    }
}
