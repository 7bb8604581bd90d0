package com.tordafen.lpsam.provider;

import com.tordafen.commons.provider.Implementations;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The key store implementations of the provider. None is offered: the table is empty.
 */
public final class KeyStoreImplementations {

	private KeyStoreImplementations() {
	}

	private static final Map<String, String> IMPLEMENTATIONS = new LinkedHashMap<String, String>();

	/**
	 * @return A fresh copy of the implementations.
	 */
	public static Implementations getImplementations() {
		Implementations implementations = new Implementations();
		implementations.putAll(IMPLEMENTATIONS);
		return implementations;
	}
}
