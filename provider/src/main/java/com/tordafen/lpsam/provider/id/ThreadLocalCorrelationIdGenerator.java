package com.tordafen.lpsam.provider.id;

import java.util.UUID;

/**
 * Holds one correlation ID, a random UUID, per thread until it is cleared.
 */
public enum ThreadLocalCorrelationIdGenerator implements StringIdGenerator {

	INSTANCE;

	private final ThreadLocal<String> id = new ThreadLocal<String>();

	@Override
	public String generate() {
		String result = id.get();
		if (result == null) {
			result = UUID.randomUUID().toString();
			id.set(result);
		}
		return result;
	}

	@Override
	public void clear() {
		id.remove();
	}
}
