/*
 * Hands the name "SHA3-384withECDSA" and DigestProviderType.DATA to the WSSignature constructor;
 * every other behaviour comes from that base class unchanged.
 */
package com.tordafen.provider.raw.signature.ecdsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

public class Sha3384WithECDSAWSDTBSSignature extends WSSignature {

	public Sha3384WithECDSAWSDTBSSignature() throws GeneralSecurityException {
		super("SHA3-384withECDSA", DigestProviderType.DATA);
	}

}
