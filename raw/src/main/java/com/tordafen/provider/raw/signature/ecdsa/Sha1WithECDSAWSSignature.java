/*
 * Hands the name "SHA1withECDSA" and DigestProviderType.COMPUTED to the WSSignature constructor;
 * every other behaviour comes from that base class unchanged.
 */
package com.tordafen.provider.raw.signature.ecdsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

public class Sha1WithECDSAWSSignature extends WSSignature {

	public Sha1WithECDSAWSSignature() throws GeneralSecurityException {
		super("SHA1withECDSA", DigestProviderType.COMPUTED);
	}

}
