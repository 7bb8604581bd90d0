package com.tordafen.lpsam.provider.id;

/**
 * Gives the binary ID of the next key pair.
 */
public interface ByteArrayIdGenerator {

	/**
	 * @return The ID held for the calling thread, or null when the service is to choose it.
	 */
	byte[] generate();

	/**
	 * Drops the ID held for the calling thread, so the next generate() gives a new one.
	 */
	void clear();
}
