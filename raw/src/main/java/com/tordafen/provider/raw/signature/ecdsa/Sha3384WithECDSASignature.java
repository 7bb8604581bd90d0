/*
 * Local ECDSA signing: RawSignature hashes the input with SHA3-384 before the engine signs.
 */
package com.tordafen.provider.raw.signature.ecdsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class Sha3384WithECDSASignature extends RawSignature {

	public Sha3384WithECDSASignature() {
		super("SHA3-384withECDSA");
	}
}
