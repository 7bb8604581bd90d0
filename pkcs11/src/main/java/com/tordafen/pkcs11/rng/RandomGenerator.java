package com.tordafen.pkcs11.rng;

/**
 * Source of random bytes.
 */
public interface RandomGenerator {

    /**
     * @param length The number of bytes.
     * @return The random bytes.
     */
    byte[] generate(int length);
}
