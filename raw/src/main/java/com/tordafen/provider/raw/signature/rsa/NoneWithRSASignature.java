/*
 * Local RSA signing of the caller's bytes as given; with no digest OID, no DigestInfo is added.
 */
package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class NoneWithRSASignature extends RawSignature {

    public NoneWithRSASignature() {
        super("NONEwithRSA");
    }
}
