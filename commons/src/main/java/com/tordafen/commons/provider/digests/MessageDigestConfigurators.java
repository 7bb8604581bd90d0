/*
 * Registers each entry of an Implementations table on a provider as a MessageDigest service, keyed
 * "MessageDigest." plus its algorithm name.
 */
package com.tordafen.commons.provider.digests;

import com.tordafen.commons.provider.Implementations;
import com.tordafen.commons.provider.ServiceConfigurator;

import java.security.Provider;

/**
 * Registers the MessageDigest services of a provider.
 */
public final class MessageDigestConfigurators {

	private static final String TYPE = "MessageDigest";

	private MessageDigestConfigurators() {
	}

	/**
	 * A null table registers nothing.
	 */
	public static void configure(Provider provider, Implementations implementations) {
		ServiceConfigurator.configure(provider, TYPE, implementations);
	}
}
