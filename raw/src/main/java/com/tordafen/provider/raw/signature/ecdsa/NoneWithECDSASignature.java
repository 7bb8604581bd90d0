/*
 * Local ECDSA signing of bytes the caller has already hashed, chosen by the NONE prefix.
 */
package com.tordafen.provider.raw.signature.ecdsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class NoneWithECDSASignature extends RawSignature {

	public NoneWithECDSASignature() {
		super("NONEwithECDSA");
	}
}
