/*
 * Registers the entries of an Implementations table on a provider as KeyStore services, each keyed
 * "KeyStore." plus its name.
 */
package com.tordafen.commons.provider.keystores;

import com.tordafen.commons.provider.Implementations;
import com.tordafen.commons.provider.ServiceConfigurator;

import java.security.Provider;

/**
 * Registers the KeyStore services of a provider.
 */
public final class KeyStoreConfigurators {

	private static final String TYPE = "KeyStore";

	private KeyStoreConfigurators() {
	}

	/**
	 * A null table leaves the provider unchanged.
	 */
	public static void configure(Provider provider, Implementations implementations) {
		ServiceConfigurator.configure(provider, TYPE, implementations);
	}
}
