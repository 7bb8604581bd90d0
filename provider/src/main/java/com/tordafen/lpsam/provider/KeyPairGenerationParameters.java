package com.tordafen.lpsam.provider;

import com.tordafen.lpsam.operators.keypairgen.KeyPairProtection;
import com.tordafen.lpsam.provider.id.ByteArrayIdGenerator;

/**
 * How the provider's key pairs are generated: their protection, its time to live and the key pair
 * ID generator. Immutable.
 */
public final class KeyPairGenerationParameters {

	private final KeyPairProtection keyPairProtection;

	/**
	 * In milliseconds; 0 means none.
	 */
	private final long timeToLive;

	private final ByteArrayIdGenerator idGenerator;

	private KeyPairGenerationParameters(KeyPairProtection keyPairProtection,
			long timeToLive, ByteArrayIdGenerator idGenerator) {
		this.keyPairProtection = keyPairProtection;
		this.timeToLive = timeToLive;
		this.idGenerator = idGenerator;
	}

	/**
	 * Keys protected by a signature challenge, which stop signing once the time to live (ms) has
	 * passed.
	 */
	public static KeyPairGenerationParameters ofSignature(long timeToLive,
			ByteArrayIdGenerator idGenerator) {
		return new KeyPairGenerationParameters(
				KeyPairProtection.SIGNATURE_CHALLENGE, timeToLive, idGenerator);
	}

	/**
	 * Keys sealed by a random challenge, with no time to live.
	 */
	public static KeyPairGenerationParameters ofSeal(ByteArrayIdGenerator idGenerator) {
		return new KeyPairGenerationParameters(
				KeyPairProtection.RANDOM_CHALLENGE, 0, idGenerator);
	}

	public KeyPairProtection getKeyPairProtection() {
		return keyPairProtection;
	}

	public long getTimeToLive() {
		return timeToLive;
	}

	public ByteArrayIdGenerator getIdGenerator() {
		return idGenerator;
	}
}
