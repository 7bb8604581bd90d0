package com.tordafen.pkcs11.provider.keys.keypairgenerators;

import com.tordafen.commons.provider.Implementations;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The implementations supported by this key generator.
 * 
 */
public final class KeyPairGeneratorImplementations {

    /**
     * Instances of this type should never be created
     */
    private KeyPairGeneratorImplementations() {
    }

    /**
     * Static list of all available implementations
     */
    private static final Map<String, String> IMPLEMENTATIONS = new LinkedHashMap<String, String>();

    static {
        // Insertion order is kept; each value is a class name string, so a rename is not checked
        // at compile time.
        IMPLEMENTATIONS
                .put("RSA",
                        "com.tordafen.pkcs11.provider.keys.keypairgenerators.RSATokenKeyPairGenerator");
        IMPLEMENTATIONS
                .put("EC",
                        "com.tordafen.pkcs11.provider.keys.keypairgenerators.ECDSATokenKeyPairGenerator");
        // The four ML-DSA names map to the same class, the suffixed ones through a subclass that
        // keeps the name. The builder factory's startsWith check routes every one of them to the
        // ML-DSA parameters builder.
        String mldsaKeyPairGeneratorImplementation = "com.tordafen.pkcs11.provider.keys.keypairgenerators.MLDSATokenKeyPairGenerator";
		IMPLEMENTATIONS
                .put("ML-DSA", mldsaKeyPairGeneratorImplementation);
		IMPLEMENTATIONS
                .put("ML-DSA-44", mldsaKeyPairGeneratorImplementation + "$MLDSA44");
		IMPLEMENTATIONS
			    .put("ML-DSA-65", mldsaKeyPairGeneratorImplementation + "$MLDSA65");
		IMPLEMENTATIONS
			    .put("ML-DSA-87", mldsaKeyPairGeneratorImplementation + "$MLDSA87");
    }

    /**
     * @return The implementations for this key generator.
     */
    public static final Implementations getImplementations() {
        // A fresh copy on each call keeps the shared static map unchanged by callers.
        Implementations implementationsCopy = new Implementations();
        implementationsCopy.putAll(IMPLEMENTATIONS);
        return implementationsCopy;
    }
}
