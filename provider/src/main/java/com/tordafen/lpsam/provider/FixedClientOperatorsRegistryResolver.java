/*
 * Lets the provider use one registry whatever its identifier.
 */
package com.tordafen.lpsam.provider;

import com.tordafen.lpsam.operators.registry.ClientOperatorsRegistry;

/**
 * Resolves every identifier to the same registry.
 */
public class FixedClientOperatorsRegistryResolver implements ClientOperatorsRegistryResolver {

	private final ClientOperatorsRegistry operatorsRegistry;

	public FixedClientOperatorsRegistryResolver(ClientOperatorsRegistry operatorsRegistry) {
		this.operatorsRegistry = operatorsRegistry;
	}

	@Override
	public ClientOperatorsRegistry resolve(String identifier) {
		// The identifier is ignored, null included; every call returns the instance given to the
		// constructor.
		return operatorsRegistry;
	}
}
