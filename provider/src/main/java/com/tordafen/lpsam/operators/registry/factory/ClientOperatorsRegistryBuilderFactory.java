package com.tordafen.lpsam.operators.registry.factory;

import java.util.Set;

/**
 * Creates the registry builders of the types it supports.
 */
public interface ClientOperatorsRegistryBuilderFactory {

	Set<String> getSupportedTypes();

	/**
	 * @param type One of {@link #getSupportedTypes()}.
	 */
	ClientOperatorsRegistryBuilder create(String type);
}
