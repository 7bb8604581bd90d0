/*
 * Local DSA signing of bytes the caller has already hashed, chosen by the NONE prefix.
 */
package com.tordafen.provider.raw.signature.dsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class NoneWithDSASignature extends RawSignature {

    public NoneWithDSASignature() {
        super("NONEwithDSA");
    }
}
