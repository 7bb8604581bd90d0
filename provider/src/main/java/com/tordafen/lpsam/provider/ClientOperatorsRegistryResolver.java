package com.tordafen.lpsam.provider;

import com.tordafen.lpsam.operators.registry.ClientOperatorsRegistry;

/**
 * Maps a provider identifier, which may be null, to the registry of its client operators.
 */
public interface ClientOperatorsRegistryResolver {

	ClientOperatorsRegistry resolve(String identifier);
}
