package com.tordafen.commons.algorithm;

import com.tordafen.commons.cert.SecurityUtils;
import com.tordafen.commons.utils.ValidationUtils;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;

/**
 * Creates JCA services. Digests come from Bouncy Castle, which has every digest the library
 * names; key factories from the named provider, or the default order when none is named.
 */
public final class SecurityServiceFactory {

	private SecurityServiceFactory() {
	}

	public static MessageDigest createMessageDigest(String algorithmName) throws GeneralSecurityException {
		return MessageDigest.getInstance(algorithmName, SecurityUtils.getBouncyCastleProvider());
	}

	public static KeyFactory createKeyFactory(String algorithmName, String providerName) throws GeneralSecurityException {
		KeyFactory keyFactory;
		if (ValidationUtils.isStringNullOrEmpty(providerName)) {
			keyFactory = KeyFactory.getInstance(algorithmName);
		} else {
			keyFactory = KeyFactory.getInstance(algorithmName, providerName);
		}
		return keyFactory;
	}
}
