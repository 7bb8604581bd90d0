/*
 * Local ECDSA signing: RawSignature hashes the input with SHA-1 before the engine signs.
 */
package com.tordafen.provider.raw.signature.ecdsa;

import com.tordafen.provider.raw.signature.RawSignature;

public class Sha1WithECDSASignature extends RawSignature {

	public Sha1WithECDSASignature() {
		super("SHA1withECDSA");
	}
}
