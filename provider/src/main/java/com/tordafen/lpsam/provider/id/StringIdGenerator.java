package com.tordafen.lpsam.provider.id;

/**
 * Gives the text ID of the next operation.
 */
public interface StringIdGenerator {

	/**
	 * @return The ID held for the calling thread, or null when no ID is to be sent.
	 */
	String generate();

	/**
	 * Drops the ID held for the calling thread, so the next generate() gives a new one.
	 */
	void clear();
}
