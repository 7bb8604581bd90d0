/*
 * Hands the name "SHA384withECDSA" and DigestProviderType.DATA to the WSSignature constructor;
 * every other behaviour comes from that base class unchanged.
 */
package com.tordafen.provider.raw.signature.ecdsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

public class Sha384WithECDSAWSDTBSSignature extends WSSignature {

	public Sha384WithECDSAWSDTBSSignature() throws GeneralSecurityException {
		super("SHA384withECDSA", DigestProviderType.DATA);
	}

}
