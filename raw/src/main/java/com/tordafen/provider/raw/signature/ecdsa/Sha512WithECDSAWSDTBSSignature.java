/*
 * Hands the name "SHA512withECDSA" and DigestProviderType.DATA to the WSSignature constructor;
 * every other behaviour comes from that base class unchanged.
 */
package com.tordafen.provider.raw.signature.ecdsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

public class Sha512WithECDSAWSDTBSSignature extends WSSignature {

	public Sha512WithECDSAWSDTBSSignature() throws GeneralSecurityException {
		super("SHA512withECDSA", DigestProviderType.DATA);
	}

}
