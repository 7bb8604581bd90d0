/*
 * Local ECDSA signing: RawSignature hashes the input with SHA3-512 before the engine signs.
 */
package com.tordafen.provider.raw.signature.ecdsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class Sha3512WithECDSASignature extends RawSignature {

	public Sha3512WithECDSASignature() {
		super("SHA3-512withECDSA");
	}
}
