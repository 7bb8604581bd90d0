/*
 * Registers the entries of an Implementations table on a provider as Signature services, each
 * keyed "Signature." plus its algorithm name.
 */
package com.tordafen.commons.provider.signatures;

import com.tordafen.commons.provider.Implementations;
import com.tordafen.commons.provider.ServiceConfigurator;

import java.security.Provider;

/**
 * Registers the Signature services of a provider.
 */
public final class SignatureConfigurators {

	private static final String TYPE = "Signature";

	private SignatureConfigurators() {
	}

	/**
	 * A null table registers nothing.
	 */
	public static void configure(Provider provider, Implementations implementations) {
		ServiceConfigurator.configure(provider, TYPE, implementations);
	}
}
