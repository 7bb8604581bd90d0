/*
 * Local ECDSA signing: RawSignature hashes the input with SHA-256 before the engine signs.
 */
package com.tordafen.provider.raw.signature.ecdsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class Sha256WithECDSASignature extends RawSignature {

	public Sha256WithECDSASignature() {
		super("SHA256withECDSA");
	}
}
