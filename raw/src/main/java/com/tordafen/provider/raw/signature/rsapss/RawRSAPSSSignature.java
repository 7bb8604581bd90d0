package com.tordafen.provider.raw.signature.rsapss;

import com.tordafen.provider.raw.signature.RawSignature;

/**
 * No PSS parameters are set here: the caller gives them with setParameter before signing.
 */
public class RawRSAPSSSignature extends RawSignature {

    public RawRSAPSSSignature() {
        super("RSASSA-PSS");
    }
}
