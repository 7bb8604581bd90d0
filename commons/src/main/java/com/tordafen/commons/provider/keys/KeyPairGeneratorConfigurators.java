/*
 * Registers each entry of an Implementations table on a provider as a KeyPairGenerator service,
 * keyed "KeyPairGenerator." plus its algorithm name.
 */
package com.tordafen.commons.provider.keys;

import com.tordafen.commons.provider.Implementations;
import com.tordafen.commons.provider.ServiceConfigurator;

import java.security.Provider;

/**
 * Registers the KeyPairGenerator services of a provider.
 */
public final class KeyPairGeneratorConfigurators {

	private static final String TYPE = "KeyPairGenerator";

	private KeyPairGeneratorConfigurators() {
	}

	/**
	 * Does nothing when the table is null.
	 */
	public static void configure(Provider provider, Implementations implementations) {
		ServiceConfigurator.configure(provider, TYPE, implementations);
	}
}
