/*
 * Fills a new array of the requested length from one SecureRandom that all calls of the generator
 * share.
 */
package com.tordafen.pkcs11.rng;

import java.security.SecureRandom;

/**
 * {@link RandomGenerator} on the JDK's {@link SecureRandom}.
 */
public class SecureRandomGenerator implements RandomGenerator {

    private final SecureRandom random = new SecureRandom();

    @Override
    public byte[] generate(int length) {
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }
}
