/*
 * Local ECDSA signing: RawSignature hashes the input with SHA3-224 before the engine signs.
 */
package com.tordafen.provider.raw.signature.ecdsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class Sha3224WithECDSASignature extends RawSignature {

	public Sha3224WithECDSASignature() {
		super("SHA3-224withECDSA");
	}
}
