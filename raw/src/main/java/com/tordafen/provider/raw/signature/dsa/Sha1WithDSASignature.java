/*
 * Local DSA signing: RawSignature hashes the input with SHA-1 before the engine signs.
 */
package com.tordafen.provider.raw.signature.dsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class Sha1WithDSASignature extends RawSignature {

    public Sha1WithDSASignature() {
        super("SHA1withDSA");
    }
}
