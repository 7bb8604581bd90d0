/*
 * Hands the name "SHA1withECDSA" and DigestProviderType.DATA to the WSSignature constructor; every
 * other behaviour comes from that base class unchanged.
 */
package com.tordafen.provider.raw.signature.ecdsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

public class Sha1WithECDSAWSDTBSSignature extends WSSignature {

	public Sha1WithECDSAWSDTBSSignature() throws GeneralSecurityException {
		super("SHA1withECDSA", DigestProviderType.DATA);
	}

}
