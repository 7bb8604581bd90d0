package com.tordafen.lpsam.provider;

import com.tordafen.commons.provider.Implementations;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The key pair generator implementations of the provider: RSA key pairs generated in the service.
 */
public final class KeyPairGeneratorImplementations {

	private KeyPairGeneratorImplementations() {
	}

	private static final Map<String, String> IMPLEMENTATIONS = new LinkedHashMap<String, String>();

	static {
		IMPLEMENTATIONS.put("RSA", "com.tordafen.lpsam.provider.RSASAMKeyPairGenerator");
	}

	/**
	 * @return A fresh copy of the implementations.
	 */
	public static Implementations getImplementations() {
		Implementations implementations = new Implementations();
		implementations.putAll(IMPLEMENTATIONS);
		return implementations;
	}
}
