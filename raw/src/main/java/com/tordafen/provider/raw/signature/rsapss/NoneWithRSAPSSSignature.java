/*
 * A RawSignature fixed to the algorithm name NONEwithRSASSA-PSS by its no-argument constructor.
 */
package com.tordafen.provider.raw.signature.rsapss;

import com.tordafen.provider.raw.signature.RawSignature;

public class NoneWithRSAPSSSignature extends RawSignature {

    public NoneWithRSAPSSSignature() {
        super("NONEwithRSASSA-PSS");
    }
}
