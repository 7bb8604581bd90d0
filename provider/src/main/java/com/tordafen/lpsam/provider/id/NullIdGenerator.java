package com.tordafen.lpsam.provider.id;

/**
 * Sends no key pair ID, so the service chooses it.
 */
public enum NullIdGenerator implements ByteArrayIdGenerator {

	INSTANCE;

	@Override
	public byte[] generate() {
		return null;
	}

	@Override
	public void clear() {
	}
}
