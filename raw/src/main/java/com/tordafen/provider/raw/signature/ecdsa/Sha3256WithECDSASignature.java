/*
 * Local ECDSA signing: RawSignature hashes the input with SHA3-256 before the engine signs.
 */
package com.tordafen.provider.raw.signature.ecdsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class Sha3256WithECDSASignature extends RawSignature {

	public Sha3256WithECDSASignature() {
		super("SHA3-256withECDSA");
	}
}
