/*
 * Local ECDSA signing: RawSignature hashes the input with SHA-224 before the engine signs.
 */
package com.tordafen.provider.raw.signature.ecdsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class Sha224WithECDSASignature extends RawSignature {

	public Sha224WithECDSASignature() {
		super("SHA224withECDSA");
	}
}
