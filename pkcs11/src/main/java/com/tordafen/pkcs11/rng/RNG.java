package com.tordafen.pkcs11.rng;

import com.tordafen.fileutils.codecs.BinaryCodecs;

/**
 * Random values for token objects.
 */
public final class RNG {

    /**
     * Length in bytes of a generated object id.
     */
    private static final int ID_LENGTH = 16;

    private RNG() {
    }

    /**
     * @return A random object id, hex encoded.
     */
    public static String generateHexId(RandomGenerator randomGenerator) {
        return BinaryCodecs.HEX.encode(randomGenerator.generate(ID_LENGTH));
    }
}
