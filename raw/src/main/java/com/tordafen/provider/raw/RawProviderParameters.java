package com.tordafen.provider.raw;

/**
 * Configuration of an LPRawProvider. The type chooses which signature tables are registered.
 */
public interface RawProviderParameters {

	ProviderType getType();

}
