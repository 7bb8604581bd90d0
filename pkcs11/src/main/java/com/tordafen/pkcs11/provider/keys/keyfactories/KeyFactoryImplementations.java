package com.tordafen.pkcs11.provider.keys.keyfactories;

import com.tordafen.commons.provider.Implementations;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The implementations supported by this key factory.
 * 
 */
public final class KeyFactoryImplementations {

    /**
     * Instances of this type should never be created
     */
    private KeyFactoryImplementations() {
    }

    /**
     * Static list of all available implementations
     */
    private static final Map<String, String> IMPLEMENTATIONS = new LinkedHashMap<String, String>();

    static {
        // LinkedHashMap keeps insertion order, so entries come out as RSA, EC, ML-DSA. Values are
        // class names held as strings, so a renamed class is not caught at compile time.
        IMPLEMENTATIONS.put(
                "RSA",
                "com.tordafen.pkcs11.provider.keys.keyfactories.RSATokenKeyFactory");
        IMPLEMENTATIONS
                .put("EC",
                        "com.tordafen.pkcs11.provider.keys.keyfactories.ECDSATokenKeyFactory");
        IMPLEMENTATIONS
                .put("ML-DSA",
                        "com.tordafen.pkcs11.provider.keys.keyfactories.MLDSATokenKeyFactory");
    }

    /**
     * @return The implementations for this factory.
     */
    public static final Implementations getImplementations() {
        // A fresh copy is built on each call, so callers cannot alter the shared static map
        // through the result.
        Implementations implementationsCopy = new Implementations();
        implementationsCopy.putAll(IMPLEMENTATIONS);
        return implementationsCopy;
    }
}
