package com.tordafen.commons.cert;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.Provider;
import java.security.Security;

/**
 * Access to the Bouncy Castle provider, which is installed in the JCA on first use.
 */
public final class SecurityUtils {

	private SecurityUtils() {
	}

	/**
	 * @return the name of the installed software provider
	 */
	public static String getProviderName() {
		return getBouncyCastleProvider().getName();
	}

	public static synchronized Provider getBouncyCastleProvider() {
		Provider provider = Security.getProvider(BouncyCastleProvider.PROVIDER_NAME);
		if (provider == null) {
			provider = new BouncyCastleProvider();
			Security.addProvider(provider);
		}
		return provider;
	}
}
