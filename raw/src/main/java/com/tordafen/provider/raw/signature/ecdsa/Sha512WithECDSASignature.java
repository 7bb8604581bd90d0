/*
 * Local ECDSA signing: RawSignature hashes the input with SHA-512 before the engine signs.
 */
package com.tordafen.provider.raw.signature.ecdsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class Sha512WithECDSASignature extends RawSignature {

	public Sha512WithECDSASignature() {
		super("SHA512withECDSA");
	}
}
