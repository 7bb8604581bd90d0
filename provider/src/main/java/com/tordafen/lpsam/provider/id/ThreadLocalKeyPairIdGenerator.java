package com.tordafen.lpsam.provider.id;

import java.security.SecureRandom;

/**
 * Holds one key pair ID, 16 random bytes, per thread until it is cleared.
 */
public enum ThreadLocalKeyPairIdGenerator implements ByteArrayIdGenerator {

	INSTANCE;

	private final SecureRandom random = new SecureRandom();

	private final ThreadLocal<byte[]> id = new ThreadLocal<byte[]>();

	@Override
	public byte[] generate() {
		byte[] result = id.get();
		if (result == null) {
			result = new byte[16];
			random.nextBytes(result);
			id.set(result);
		}
		return result;
	}

	@Override
	public void clear() {
		id.remove();
	}
}
