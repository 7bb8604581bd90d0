/*
 * Hands the name "NONEwithECDSA" and DigestProviderType.PROVIDED to the WSSignature constructor;
 * every other behaviour comes from that base class unchanged.
 */
package com.tordafen.provider.raw.signature.ecdsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

public class NoneWithECDSAWSSignature extends WSSignature {

	public NoneWithECDSAWSSignature() throws GeneralSecurityException {
		super("NONEwithECDSA", DigestProviderType.PROVIDED);
	}

}
