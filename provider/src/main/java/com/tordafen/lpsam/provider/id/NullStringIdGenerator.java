/*
 * Stateless: generate always returns null and clear does nothing.
 */
package com.tordafen.lpsam.provider.id;

/**
 * Sends no ID.
 */
public enum NullStringIdGenerator implements StringIdGenerator {

	INSTANCE;

	@Override
	public String generate() {
		return null;
	}

	@Override
	public void clear() {
	}
}
