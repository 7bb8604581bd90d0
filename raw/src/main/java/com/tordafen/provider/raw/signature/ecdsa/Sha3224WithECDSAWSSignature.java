/*
 * Hands the name "SHA3-224withECDSA" and DigestProviderType.COMPUTED to the WSSignature
 * constructor; every other behaviour comes from that base class unchanged.
 */
package com.tordafen.provider.raw.signature.ecdsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

public class Sha3224WithECDSAWSSignature extends WSSignature {

	public Sha3224WithECDSAWSSignature() throws GeneralSecurityException {
		super("SHA3-224withECDSA", DigestProviderType.COMPUTED);
	}

}
