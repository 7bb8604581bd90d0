package com.tordafen.commons.algorithm;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Name and OID tables of the digest, key and signature algorithms. Names match without regard
 * to case. A null or unknown input gives null.
 */
public final class LP7AlgoUtils {

	private static final String RSA_OID = "1.2.840.113549.1.1.1";
	private static final String RSASSA_PSS_OID = "1.2.840.113549.1.1.10";
	private static final String MGF1_OID = "1.2.840.113549.1.1.8";
	private static final String EC_OID = "1.2.840.10045.2.1";
	private static final String DSA_OID = "1.2.840.10040.4.1";

	/**
	 * Per digest: OID, portable name, name used in signature names, then the combined OIDs with
	 * RSA, ECDSA and DSA (null where none exists).
	 */
	private static final String[][] DIGESTS = {
		{ "1.3.14.3.2.26", "SHA-1", "SHA1", "1.2.840.113549.1.1.5", "1.2.840.10045.4.1", "1.2.840.10040.4.3" },
		{ "2.16.840.1.101.3.4.2.4", "SHA-224", "SHA224", "1.2.840.113549.1.1.14", "1.2.840.10045.4.3.1", "2.16.840.1.101.3.4.3.1" },
		{ "2.16.840.1.101.3.4.2.1", "SHA-256", "SHA256", "1.2.840.113549.1.1.11", "1.2.840.10045.4.3.2", "2.16.840.1.101.3.4.3.2" },
		{ "2.16.840.1.101.3.4.2.2", "SHA-384", "SHA384", "1.2.840.113549.1.1.12", "1.2.840.10045.4.3.3", "2.16.840.1.101.3.4.3.3" },
		{ "2.16.840.1.101.3.4.2.3", "SHA-512", "SHA512", "1.2.840.113549.1.1.13", "1.2.840.10045.4.3.4", "2.16.840.1.101.3.4.3.4" },
		{ "2.16.840.1.101.3.4.2.5", "SHA-512/224", "SHA512/224", "1.2.840.113549.1.1.15", null, null },
		{ "2.16.840.1.101.3.4.2.6", "SHA-512/256", "SHA512/256", "1.2.840.113549.1.1.16", null, null },
		{ "2.16.840.1.101.3.4.2.7", "SHA3-224", "SHA3-224", "2.16.840.1.101.3.4.3.13", "2.16.840.1.101.3.4.3.9", "2.16.840.1.101.3.4.3.5" },
		{ "2.16.840.1.101.3.4.2.8", "SHA3-256", "SHA3-256", "2.16.840.1.101.3.4.3.14", "2.16.840.1.101.3.4.3.10", "2.16.840.1.101.3.4.3.6" },
		{ "2.16.840.1.101.3.4.2.9", "SHA3-384", "SHA3-384", "2.16.840.1.101.3.4.3.15", "2.16.840.1.101.3.4.3.11", "2.16.840.1.101.3.4.3.7" },
		{ "2.16.840.1.101.3.4.2.10", "SHA3-512", "SHA3-512", "2.16.840.1.101.3.4.3.16", "2.16.840.1.101.3.4.3.12", "2.16.840.1.101.3.4.3.8" },
	};

	/** Key algorithms in the order of the combined OID columns of DIGESTS. */
	private static final String[] SIGNATURE_KEYS = { "RSA", "ECDSA", "DSA" };
	private static final String[] KEY_OIDS = { RSA_OID, EC_OID, DSA_OID };

	private static final Map<String, String> OIDS_BY_NAME = new HashMap<>();
	private static final Map<String, String> DIGEST_OIDS_BY_SIGNATURE = new HashMap<>();
	private static final Map<String, String> NAMES_BY_DIGEST_OID = new HashMap<>();
	private static final Map<String, String> KEY_OIDS_BY_SIGNATURE_OID = new HashMap<>();
	private static final Map<String, String> SIGNATURE_OIDS_BY_DIGEST_AND_KEY = new HashMap<>();

	static {
		putName("RSA", RSA_OID);
		putName("RSASSA-PSS", RSASSA_PSS_OID);
		putName("NONEwithRSASSA-PSS", RSASSA_PSS_OID);
		putName("NONEwithRSAandMGF1", RSASSA_PSS_OID);
		putName("MGF1", MGF1_OID);
		putName("EC", EC_OID);
		putName("ECDSA", EC_OID);
		putName("DSA", DSA_OID);
		putName("ML-DSA-44", "2.16.840.1.101.3.4.3.17");
		putName("ML-DSA-65", "2.16.840.1.101.3.4.3.18");
		putName("ML-DSA-87", "2.16.840.1.101.3.4.3.19");
		for (int k = 0; k < SIGNATURE_KEYS.length; k++) {
			putName("NONEwith" + SIGNATURE_KEYS[k], KEY_OIDS[k]);
			KEY_OIDS_BY_SIGNATURE_OID.put(KEY_OIDS[k], KEY_OIDS[k]);
		}
		KEY_OIDS_BY_SIGNATURE_OID.put(RSASSA_PSS_OID, RSASSA_PSS_OID);
		for (int i = 17; i <= 19; i++) {
			String mldsaOid = "2.16.840.1.101.3.4.3." + i;
			KEY_OIDS_BY_SIGNATURE_OID.put(mldsaOid, mldsaOid);
		}
		for (String[] digest : DIGESTS) {
			putName(digest[1], digest[0]);
			putName(digest[2], digest[0]);
			NAMES_BY_DIGEST_OID.put(digest[0], digest[1]);
			putSignature(digest[2] + "withRSAandMGF1", RSASSA_PSS_OID, digest[0]);
			SIGNATURE_OIDS_BY_DIGEST_AND_KEY.put(digest[0] + "/" + RSASSA_PSS_OID, RSASSA_PSS_OID);
			for (int k = 0; k < SIGNATURE_KEYS.length; k++) {
				String signatureOid = digest[3 + k];
				if (signatureOid != null) {
					putSignature(digest[2] + "with" + SIGNATURE_KEYS[k], signatureOid, digest[0]);
					KEY_OIDS_BY_SIGNATURE_OID.put(signatureOid, KEY_OIDS[k]);
					SIGNATURE_OIDS_BY_DIGEST_AND_KEY.put(digest[0] + "/" + KEY_OIDS[k], signatureOid);
				}
			}
		}
	}

	private LP7AlgoUtils() {
	}

	private static String key(String name) {
		return name.toUpperCase(Locale.ROOT);
	}

	private static void putName(String name, String oid) {
		OIDS_BY_NAME.put(key(name), oid);
	}

	private static void putSignature(String name, String signatureOid, String digestOid) {
		putName(name, signatureOid);
		DIGEST_OIDS_BY_SIGNATURE.put(key(name), digestOid);
	}

	/**
	 * @return the OID of a digest, key or signature algorithm name
	 */
	public static String getAlgorithmOID(String algorithmName) {
		return algorithmName == null ? null : OIDS_BY_NAME.get(key(algorithmName));
	}

	/**
	 * @return the OID of the digest a signature algorithm hashes with; null for the NONE names,
	 * RSASSA-PSS and ML-DSA, which name no digest
	 */
	public static String getDigestAlgorithmOID(String signatureAlgorithmName) {
		return signatureAlgorithmName == null ? null : DIGEST_OIDS_BY_SIGNATURE.get(key(signatureAlgorithmName));
	}

	/**
	 * @return the standard JCA name of a digest OID, such as "SHA-256"
	 */
	public static String getPortableAlgorithmNameFromOID(String digestAlgorithmOid) {
		return digestAlgorithmOid == null ? null : NAMES_BY_DIGEST_OID.get(digestAlgorithmOid);
	}

	/**
	 * @return the key algorithm OID of a signature OID. RSASSA-PSS and ML-DSA are their own.
	 */
	public static String getEncryptionAlgorithmOIDFromSignatureAlgorithmOID(String signatureAlgorithmOid) {
		return signatureAlgorithmOid == null ? null : KEY_OIDS_BY_SIGNATURE_OID.get(signatureAlgorithmOid);
	}

	/**
	 * @return the signature OID of a digest with a key algorithm, such as sha256WithRSAEncryption;
	 * without a digest, the key algorithm OID itself (the input is signed as given)
	 */
	public static String getDigestWithSignatureOID(String digestAlgorithmOid, String keyAlgorithmOid) {
		String result;
		if (digestAlgorithmOid == null) {
			result = keyAlgorithmOid;
		} else {
			result = SIGNATURE_OIDS_BY_DIGEST_AND_KEY.get(digestAlgorithmOid + "/" + keyAlgorithmOid);
		}
		return result;
	}
}
