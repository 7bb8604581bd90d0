package com.tordafen.provider.raw;

/**
 * Stateless LOCAL configuration: the key given at init decides where the signature is made.
 */
public class LocalProviderParameters implements RawProviderParameters {

	@Override
	public ProviderType getType() {
		return ProviderType.LOCAL;
	}

}
