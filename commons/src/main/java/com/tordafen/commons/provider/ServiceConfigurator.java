package com.tordafen.commons.provider;

import java.security.Provider;
import java.util.Map;

/**
 * Registers each entry of an {@link Implementations} table as a service of one type.
 */
public final class ServiceConfigurator {

	private ServiceConfigurator() {
	}

	public static void configure(Provider provider, String type, Implementations implementations) {
		if (implementations != null) {
			for (Map.Entry<String, String> entry : implementations.entrySet()) {
				provider.put(type + "." + entry.getKey(), entry.getValue());
			}
		}
	}
}
