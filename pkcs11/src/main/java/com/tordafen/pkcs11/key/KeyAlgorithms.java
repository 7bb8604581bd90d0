/*
 * Maps between the IAIK PKCS#11 key object classes and algorithm name strings in both directions,
 * pairs public with private key classes, and sorts key classes into public, private or secret
 * kinds. All lookup tables are private maps filled once in the static initializer and only read by
 * the methods here. The newPrivateKey, newPublicKey and newSecretKey factories turn an enum type
 * into a template object by looking up a class by its name and creating it by reflection.
 * getKeyAlgorithm goes the other way, from a key object to a name, and refines ML-DSA keys by
 * parameter set through getMLDSAKeyAlgorithm; getMLDSAParameterSet turns such a name back into a
 * parameter set.
 */
package com.tordafen.pkcs11.key;

import com.tordafen.commons.utils.LPLogger;
import com.tordafen.commons.utils.ValidationUtils;
import com.tordafen.pkcs11.i18n.PKCS11AttributeExtractor;

import iaik.pkcs.pkcs11.objects.AESSecretKey;
import iaik.pkcs.pkcs11.objects.DES2SecretKey;
import iaik.pkcs.pkcs11.objects.DES3SecretKey;
import iaik.pkcs.pkcs11.objects.DESSecretKey;
import iaik.pkcs.pkcs11.objects.DHPrivateKey;
import iaik.pkcs.pkcs11.objects.DHPublicKey;
import iaik.pkcs.pkcs11.objects.DSAPrivateKey;
import iaik.pkcs.pkcs11.objects.DSAPublicKey;
import iaik.pkcs.pkcs11.objects.ECDSAPrivateKey;
import iaik.pkcs.pkcs11.objects.ECDSAPublicKey;
import iaik.pkcs.pkcs11.objects.Key;
import iaik.pkcs.pkcs11.objects.MLDSAPrivateKey;
import iaik.pkcs.pkcs11.objects.MLDSAPublicKey;
import iaik.pkcs.pkcs11.objects.PrivateKey;
import iaik.pkcs.pkcs11.objects.PublicKey;
import iaik.pkcs.pkcs11.objects.RSAPrivateKey;
import iaik.pkcs.pkcs11.objects.RSAPublicKey;
import iaik.pkcs.pkcs11.objects.SecretKey;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is for Key Algorithms. It maps and provides information about keys
 * , each algorithm is also the type of the key it self. But some are special
 * keys like ML-DSA where the key type is ML-DSA and each key has specific
 * parameter set, that is why the method getKeyAlgorithm({@link Key}) is
 * provided because it reads the parameter set of ML-DSA keys to define the
 * more specific algorithm of the key.
 *
 * The ML-DSA has three parameter set (44,65,87) you must correctly interpret
 * the parameter set when declaring or loading a key of this type.
 */
public final class KeyAlgorithms {

    /**
     * Compared ignoring case against the native type name in getKeyAlgorithm. It is spelled with
     * an underscore, unlike the hyphenated ML_DSA constant listed for private keys.
     */
    private static final String ML_DSA_KEY_TYPE_NAME_IAIK = "ML_DSA";

    private static final LPLogger logger = LPLogger.getLogger(KeyAlgorithms.class);

    /**
     * All members are static, so the class is never instantiated.
     */
    private KeyAlgorithms() {
        // EMPTY
    }
    public static final String RSA = "RSA";
    public static final String DSA = "DSA";
    public static final String ECDSA = "ECDSA";
    /**
     * EC and ECDSA both resolve to the ECDSA key classes in the name-to-class maps, while
     * KEY_TO_TYPE_NAME reports those classes as EC.
     */
    public static final String EC = "EC";

    public static final String DH = "DH";
    /**
     * Generic ML-DSA algorithm, used when no parameter set is known.
     */
    public static final String ML_DSA = "ML-DSA";

    /**
     * ML-DSA algorithm with parameter set 44.
     */
    public static final String ML_DSA_44 = "ML-DSA-44";
    /**
     * ML-DSA algorithm with parameter set 65.
     */
    public static final String ML_DSA_65 = "ML-DSA-65";
    /**
     * ML-DSA algorithm with parameter set 87.
     */
    public static final String ML_DSA_87 = "ML-DSA-87";

    /**
     * Provide also symetric key algorithms.
     */
    public static final String AES = "AES";
    public static final String DES = "DES";
    public static final String DES2 = "DES2";
    public static final String DES3 = "DES3";


    /**
     * Coarse key kinds returned by getJceKeyType from KEY_TO_JCE_TYPE.
     */
    public static final int PUBLIC_KEY = 1;
    public static final int PRIVATE_KEY = 2;
    public static final int SECRET_KEY = 3;



    /**
     * Matches the JCE algorithm name exactly and case-sensitively, so "ec" gives false and a null
     * algorithm gives false; a null key throws a NullPointerException.
     */
    public static boolean isECKey(java.security.Key jceKey) {
        String algorithm = jceKey.getAlgorithm();
        return EC.equals(algorithm) || ECDSA.equals(algorithm);
    }

    /**
     * Never returns null: a null type gives a generic PrivateKey, and a name missing from
     * TYPE_NAME_TO_PRIVATE_KEY leaves keyClass null, so getDeclaredConstructor throws, the catch
     * logs a warning and the generic PrivateKey is returned instead.
     */
    public static PrivateKey newPrivateKey(AsymetricKeyType type) {
        PrivateKey template = null;
        try {
            if (type == null) {
                template = new PrivateKey();
            } else {
                // The lookup upper-cases the name, so for example "ec" resolves to
                // ECDSAPrivateKey.
                Class<? extends PrivateKey> keyClass = getPrivateKeyType(type.getJcaName());
                template = keyClass.getDeclaredConstructor().newInstance();
            }
        } catch (Exception e) {
            template = new PrivateKey();
            logger.warn(e.getMessage(), e);
        }
        return template;
    }

    /**
     * Same pattern as newPrivateKey, using TYPE_NAME_TO_PUBLIC_KEY, and falling back to a generic
     * PublicKey on a null type, an unmapped name or a reflection failure.
     */
    public static PublicKey newPublicKey(AsymetricKeyType type) {
        PublicKey template = null;
        try {
            if (type == null) {
                template = new PublicKey();
            } else {
                Class<? extends PublicKey> keyClass = getPublicKeyType(type.getJcaName());
                template = keyClass.getDeclaredConstructor().newInstance();
            }
        } catch (Exception e) {
            template = new PublicKey();
            logger.warn(e.getMessage(), e);
        }
        return template;
    }

    /**
     * Same pattern for symmetric keys; all four SymetricKeyType names are keys in
     * TYPE_NAME_TO_SECRET_KEY.
     */
    public static SecretKey newSecretKey(SymetricKeyType type) {
        SecretKey template = null;
        try {
            if (type == null) {
                template = new SecretKey();
            } else {
                Class<? extends SecretKey> keyClass = getSecretKeyType(type.getJcaName());
                template = keyClass.getDeclaredConstructor().newInstance();
            }
        } catch (Exception e) {
            template = new SecretKey();
            logger.warn(e.getMessage(), e);
        }
        return template;
    }

    /**
     * The class lookup matches exact classes only, so any class absent from KEY_TO_TYPE_NAME,
     * including MLDSAPublicKey, falls back to the native key type name; a null key throws a
     * NullPointerException.
     */
    public static String getKeyAlgorithm(Key nativeKey) {
        String algorithm;
        algorithm = KEY_TO_TYPE_NAME.get(nativeKey.getClass());

        if (algorithm == null) {
            // The native key type number is turned into a name by the IAIK Key class; for ML-DSA
            // this is the name compared against ML_DSA_KEY_TYPE_NAME_IAIK below.
            algorithm = Key.getKeyTypeName(nativeKey.getKeyType().getLongValue());
        }

        // The native ML_DSA type name and the hyphenated "ML-DSA" stored in KEY_TO_TYPE_NAME are
        // both refined by parameter set.
        if (ML_DSA_KEY_TYPE_NAME_IAIK.equalsIgnoreCase(algorithm) || ML_DSA.equals(algorithm)) {
            // Only the two ML-DSA classes are refined; any other key keeps the name found above.
            // For example, an MLDSAPrivateKey with parameter set 2 first gets "ML-DSA" from the
            // map and then "ML-DSA-65".
            if (nativeKey instanceof MLDSAPublicKey) {
                MLDSAPublicKey specificKey = (MLDSAPublicKey) nativeKey;
                // A null Long from the extractor is handled by getMLDSAKeyAlgorithm, which then
                // returns the generic ML-DSA name.
                algorithm = getMLDSAKeyAlgorithm(PKCS11AttributeExtractor.getLongObject(specificKey.getParameterSet()));
            } else if (nativeKey instanceof MLDSAPrivateKey) {
                MLDSAPrivateKey specificKey = (MLDSAPrivateKey) nativeKey;
                algorithm = getMLDSAKeyAlgorithm(PKCS11AttributeExtractor.getLongObject(specificKey.getParameterSet()));
            }
        }
        return algorithm;
    }

    /**
     * Maps an ML-DSA parameter set to its algorithm name.
     *
     * @param parameterSet the parameter set.
     * @return ML_DSA_44, ML_DSA_65 or ML_DSA_87 algorithm names, ML_DSA otherwise.
     */
    public static String getMLDSAKeyAlgorithm(Long parameterSet) {

        // No specific parameter set, return default ML-DSA
        if (parameterSet == null) {
            return ML_DSA;
        }

        // Unboxing is safe here because null was handled above.
        long value = parameterSet;

        // Parameter sets 1, 2 and 3 map to ML-DSA-44, ML-DSA-65 and ML-DSA-87; any other value,
        // such as 0 or 4, falls through to the generic ML-DSA name.
        if (value == 1L) {
            return ML_DSA_44;
        }
        if (value == 2L) {
            return ML_DSA_65;
        }
        if (value == 3L) {
            return ML_DSA_87;
        }
        return ML_DSA;
    }

    /**
     *
     * @param algorithm String name of th MLDSA algorithm.
     * @return the parameter set of the algorithm, the one of ML-DSA-87 when the
     * name is empty or unknown.
     */
    public static Long getMLDSAParameterSet(String algorithm) {
        // Null or empty input returns parameter set 3, the one for ML-DSA-87.
        if (ValidationUtils.isStringNullOrEmpty(algorithm)) {
            return 3L;
        }
        // Upper-casing lets "ml-dsa-44" match. The generic "ML-DSA" and unknown names hit the
        // default, so getMLDSAKeyAlgorithm(getMLDSAParameterSet("ML-DSA")) gives ML-DSA-87 rather
        // than ML-DSA.
        switch (algorithm.toUpperCase()) {
            case ML_DSA_44:
                return 1L;
            case ML_DSA_65:
                return 2L;
            case ML_DSA_87:
                return 3L;
            default:
                return 3L;
        }
    }

    /**
     * Exact class match; returns null for classes with no pair, such as the generic PublicKey or
     * any secret key class.
     */
    public static Class<? extends PrivateKey> getPrivateKeyType(
            Class<? extends PublicKey> keyClass) {
        return PUBLIC_TO_PRIVATE_KEY.get(keyClass);
    }

    public static Class<? extends PublicKey> getPublicKeyType(
            Class<? extends PrivateKey> keyClass) {
        return PRIVATE_TO_PUBLIC_KEY.get(keyClass);
    }

    /**
     * Keys are stored upper-case, so lookups ignore case; an unknown name returns null and a null
     * name throws a NullPointerException.
     */
    public static Class<? extends PrivateKey> getPrivateKeyType(String keyType) {
        return TYPE_NAME_TO_PRIVATE_KEY.get(keyType.toUpperCase());
    }

    public static Class<? extends PublicKey> getPublicKeyType(String keyType) {
        return TYPE_NAME_TO_PUBLIC_KEY.get(keyType.toUpperCase());
    }

    public static Class<? extends SecretKey> getSecretKeyType(String keyType) {
        return TYPE_NAME_TO_SECRET_KEY.get(keyType.toUpperCase());
    }

    /**
     * Symmetric names resolve to secret key classes and asymmetric names to private key classes.
     */
    public static Class<? extends Key> getSensitiveKeyType(String keyType) {
        return TYPE_NAME_TO_SENSITIVE_KEY.get(keyType.toUpperCase());
    }

    /**
     * The Integer from the map is unboxed to int, so a class missing from KEY_TO_JCE_TYPE throws a
     * NullPointerException. The generic PublicKey, PrivateKey and SecretKey classes are listed, so
     * the fallback templates from the factories also resolve.
     */
    public static int getJceKeyType(Class<? extends Key> nativeKeyClass) {
        return KEY_TO_JCE_TYPE.get(nativeKeyClass);
    }

    /**
     * Keyed by exact runtime class, and used by getKeyAlgorithm before it falls back to the native
     * key type name.
     */
    private static final Map<Class<? extends Key>, String> KEY_TO_TYPE_NAME = new HashMap<>();
    private static final Map<String, Class<? extends PrivateKey>> TYPE_NAME_TO_PRIVATE_KEY = new HashMap<>();
    private static final Map<String, Class<? extends PublicKey>> TYPE_NAME_TO_PUBLIC_KEY = new HashMap<>();
    private static final Map<String, Class<? extends SecretKey>> TYPE_NAME_TO_SECRET_KEY = new HashMap<>();
    private static final Map<Class<? extends PublicKey>, Class<? extends PrivateKey>> PUBLIC_TO_PRIVATE_KEY = new HashMap<>();
    private static final Map<Class<? extends PrivateKey>, Class<? extends PublicKey>> PRIVATE_TO_PUBLIC_KEY = new HashMap<>();
    private static final Map<String, Class<? extends Key>> TYPE_NAME_TO_SENSITIVE_KEY = new HashMap<>();
    private static final Map<Class<? extends Key>, Integer> KEY_TO_JCE_TYPE = new HashMap<>();

    static {

        // These maps are declared above this block, and static initializers run in textual order,
        // so they already exist when filled here; moving the declarations below the block would
        // make these puts fail.
        KEY_TO_TYPE_NAME.put(AESSecretKey.class, AES);
        KEY_TO_TYPE_NAME.put(DESSecretKey.class, DES);
        KEY_TO_TYPE_NAME.put(DES2SecretKey.class, DES2);
        KEY_TO_TYPE_NAME.put(DES3SecretKey.class, DES3);

        KEY_TO_TYPE_NAME.put(RSAPublicKey.class, RSA);
        KEY_TO_TYPE_NAME.put(DSAPublicKey.class, DSA);
        KEY_TO_TYPE_NAME.put(DHPublicKey.class, DH);
        // ECDSA classes are reported as "EC", which isECKey accepts and which is also a key of the
        // name-to-class maps.
        KEY_TO_TYPE_NAME.put(ECDSAPublicKey.class, EC);

        KEY_TO_TYPE_NAME.put(RSAPrivateKey.class, RSA);
        KEY_TO_TYPE_NAME.put(DSAPrivateKey.class, DSA);
        KEY_TO_TYPE_NAME.put(DHPrivateKey.class, DH);
        KEY_TO_TYPE_NAME.put(ECDSAPrivateKey.class, EC);

        // Only the private ML-DSA class is listed, so public ML-DSA keys take the native type name
        // path in getKeyAlgorithm.
        KEY_TO_TYPE_NAME.put(MLDSAPrivateKey.class, ML_DSA);

        TYPE_NAME_TO_PRIVATE_KEY.put(RSA, RSAPrivateKey.class);
        TYPE_NAME_TO_PRIVATE_KEY.put(DSA, DSAPrivateKey.class);
        TYPE_NAME_TO_PRIVATE_KEY.put(DH, DHPrivateKey.class);
        TYPE_NAME_TO_PRIVATE_KEY.put(ECDSA, ECDSAPrivateKey.class);
        // Both elliptic curve names give the same class, so either name produces the same
        // template.
        TYPE_NAME_TO_PRIVATE_KEY.put(EC, ECDSAPrivateKey.class);
        // All four ML-DSA names map to one class; the class alone does not tell the parameter sets
        // apart, which getMLDSAParameterSet supplies for a name.
        TYPE_NAME_TO_PRIVATE_KEY.put(ML_DSA, MLDSAPrivateKey.class);
        TYPE_NAME_TO_PRIVATE_KEY.put(ML_DSA_44, MLDSAPrivateKey.class);
        TYPE_NAME_TO_PRIVATE_KEY.put(ML_DSA_65, MLDSAPrivateKey.class);
        TYPE_NAME_TO_PRIVATE_KEY.put(ML_DSA_87, MLDSAPrivateKey.class);

        TYPE_NAME_TO_PUBLIC_KEY.put(RSA, RSAPublicKey.class);
        TYPE_NAME_TO_PUBLIC_KEY.put(DSA, DSAPublicKey.class);
        TYPE_NAME_TO_PUBLIC_KEY.put(DH, DHPublicKey.class);
        TYPE_NAME_TO_PUBLIC_KEY.put(ECDSA, ECDSAPublicKey.class);
        TYPE_NAME_TO_PUBLIC_KEY.put(EC, ECDSAPublicKey.class);
        TYPE_NAME_TO_PUBLIC_KEY.put(ML_DSA, MLDSAPublicKey.class);
        TYPE_NAME_TO_PUBLIC_KEY.put(ML_DSA_44, MLDSAPublicKey.class);
        TYPE_NAME_TO_PUBLIC_KEY.put(ML_DSA_65, MLDSAPublicKey.class);
        TYPE_NAME_TO_PUBLIC_KEY.put(ML_DSA_87, MLDSAPublicKey.class);

        TYPE_NAME_TO_SECRET_KEY.put(AES, AESSecretKey.class);
        TYPE_NAME_TO_SECRET_KEY.put(DES, DESSecretKey.class);
        TYPE_NAME_TO_SECRET_KEY.put(DES2, DES2SecretKey.class);
        TYPE_NAME_TO_SECRET_KEY.put(DES3, DES3SecretKey.class);

        // This map and PRIVATE_TO_PUBLIC_KEY hold the same five pairs in opposite directions, so a
        // new algorithm must be added to both.
        PUBLIC_TO_PRIVATE_KEY.put(RSAPublicKey.class, RSAPrivateKey.class);
        PUBLIC_TO_PRIVATE_KEY.put(DSAPublicKey.class, DSAPrivateKey.class);
        PUBLIC_TO_PRIVATE_KEY.put(DHPublicKey.class, DHPrivateKey.class);
        PUBLIC_TO_PRIVATE_KEY.put(ECDSAPublicKey.class, ECDSAPrivateKey.class);
        PUBLIC_TO_PRIVATE_KEY.put(MLDSAPublicKey.class, MLDSAPrivateKey.class);

        PRIVATE_TO_PUBLIC_KEY.put(RSAPrivateKey.class, RSAPublicKey.class);
        PRIVATE_TO_PUBLIC_KEY.put(DSAPrivateKey.class, DSAPublicKey.class);
        PRIVATE_TO_PUBLIC_KEY.put(DHPrivateKey.class, DHPublicKey.class);
        PRIVATE_TO_PUBLIC_KEY.put(ECDSAPrivateKey.class, ECDSAPublicKey.class);
        PRIVATE_TO_PUBLIC_KEY.put(MLDSAPrivateKey.class, MLDSAPublicKey.class);

        // Secret, public and private classes each get their coarse kind, with the generic base
        // classes listed alongside the specific ones.
        KEY_TO_JCE_TYPE.put(SecretKey.class, SECRET_KEY);
        KEY_TO_JCE_TYPE.put(AESSecretKey.class, SECRET_KEY);
        KEY_TO_JCE_TYPE.put(DESSecretKey.class, SECRET_KEY);
        KEY_TO_JCE_TYPE.put(DES2SecretKey.class, SECRET_KEY);
        KEY_TO_JCE_TYPE.put(DES3SecretKey.class, SECRET_KEY);

        KEY_TO_JCE_TYPE.put(PublicKey.class, PUBLIC_KEY);
        KEY_TO_JCE_TYPE.put(RSAPublicKey.class, PUBLIC_KEY);
        KEY_TO_JCE_TYPE.put(DSAPublicKey.class, PUBLIC_KEY);
        KEY_TO_JCE_TYPE.put(DHPublicKey.class, PUBLIC_KEY);
        KEY_TO_JCE_TYPE.put(ECDSAPublicKey.class, PUBLIC_KEY);
        KEY_TO_JCE_TYPE.put(MLDSAPublicKey.class, PUBLIC_KEY);

        KEY_TO_JCE_TYPE.put(PrivateKey.class, PRIVATE_KEY);
        KEY_TO_JCE_TYPE.put(RSAPrivateKey.class, PRIVATE_KEY);
        KEY_TO_JCE_TYPE.put(DSAPrivateKey.class, PRIVATE_KEY);
        KEY_TO_JCE_TYPE.put(DHPrivateKey.class, PRIVATE_KEY);
        KEY_TO_JCE_TYPE.put(ECDSAPrivateKey.class, PRIVATE_KEY);
        KEY_TO_JCE_TYPE.put(MLDSAPrivateKey.class, PRIVATE_KEY);

        // The same names as the secret and private maps, merged into one table, so a new algorithm
        // also needs an entry here.
        TYPE_NAME_TO_SENSITIVE_KEY.put(AES, AESSecretKey.class);
        TYPE_NAME_TO_SENSITIVE_KEY.put(DES, DESSecretKey.class);
        TYPE_NAME_TO_SENSITIVE_KEY.put(DES2, DES2SecretKey.class);
        TYPE_NAME_TO_SENSITIVE_KEY.put(DES3, DES3SecretKey.class);

        TYPE_NAME_TO_SENSITIVE_KEY.put(RSA, RSAPrivateKey.class);
        TYPE_NAME_TO_SENSITIVE_KEY.put(DSA, DSAPrivateKey.class);
        TYPE_NAME_TO_SENSITIVE_KEY.put(DH, DHPrivateKey.class);
        TYPE_NAME_TO_SENSITIVE_KEY.put(EC, ECDSAPrivateKey.class);
        TYPE_NAME_TO_SENSITIVE_KEY.put(ECDSA, ECDSAPrivateKey.class);
        TYPE_NAME_TO_SENSITIVE_KEY.put(ML_DSA, MLDSAPrivateKey.class);
        TYPE_NAME_TO_SENSITIVE_KEY.put(ML_DSA_44, MLDSAPrivateKey.class);
        TYPE_NAME_TO_SENSITIVE_KEY.put(ML_DSA_65, MLDSAPrivateKey.class);
        TYPE_NAME_TO_SENSITIVE_KEY.put(ML_DSA_87, MLDSAPrivateKey.class);
    }

}
