package com.tordafen.commons.provider;

import java.security.Provider;

/**
 * Base of the library's JCA providers. The services are registered by the *Configurators from
 * an {@link Implementations} table.
 */
public abstract class SecurityProvider extends Provider {

	private static final long serialVersionUID = 1L;

	protected SecurityProvider(String name, String version, String info) {
		super(name, version, info);
	}
}
