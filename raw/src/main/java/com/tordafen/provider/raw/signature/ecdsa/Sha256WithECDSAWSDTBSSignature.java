/*
 * Hands the name "SHA256withECDSA" and DigestProviderType.DATA to the WSSignature constructor;
 * every other behaviour comes from that base class unchanged.
 */
package com.tordafen.provider.raw.signature.ecdsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

public class Sha256WithECDSAWSDTBSSignature extends WSSignature {

	public Sha256WithECDSAWSDTBSSignature() throws GeneralSecurityException {
		super("SHA256withECDSA", DigestProviderType.DATA);
	}

}
