/*
 * Hands the name "SHA3-256withECDSA" and DigestProviderType.DATA to the WSSignature constructor;
 * every other behaviour comes from that base class unchanged.
 */
package com.tordafen.provider.raw.signature.ecdsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

public class Sha3256WithECDSAWSDTBSSignature extends WSSignature {

	public Sha3256WithECDSAWSDTBSSignature() throws GeneralSecurityException {
		super("SHA3-256withECDSA", DigestProviderType.DATA);
	}

}
