/*
 * Local ECDSA signing: RawSignature hashes the input with SHA-384 before the engine signs.
 */
package com.tordafen.provider.raw.signature.ecdsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class Sha384WithECDSASignature extends RawSignature {

	public Sha384WithECDSASignature() {
		super("SHA384withECDSA");
	}
}
