/*
 * Maps each DSA signature algorithm name, such as SHA256withDSA, to the fully qualified class name
 * that implements it, with a separate table for each ProviderType. A static initializer fills the
 * three tables and then files each one under its type in an EnumMap. getImplementations picks the
 * table for the requested type and returns a new Implementations filled from it. LPRawProvider
 * calls it while registering signature services, so the type decides which DSA classes back each
 * algorithm name.
 */
package com.tordafen.provider.raw;

import com.tordafen.commons.provider.Implementations;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class DsaSignatureAdaptativeImplementations {

	/**
	 * No instances are ever made; the class is used only through its static lookup.
	 */
	private DsaSignatureAdaptativeImplementations() {
	}
	
	/**
	 * LinkedHashMap keeps insertion order, so iterating or copying a table yields entries in the
	 * order of the puts below; keys are algorithm names and values are class names held as
	 * strings.
	 */
	private static final Map<String, String> IMPLEMENTATIONS_LOCAL = new LinkedHashMap<String, String>();
	private static final Map<String, String> IMPLEMENTATIONS_WS = new LinkedHashMap<String, String>();
	private static final Map<String, String> IMPLEMENTATIONS_WS_DTBS = new LinkedHashMap<String, String>();
	/**
	 * Keyed by ProviderType; the static block maps every constant, so a lookup with any non-null
	 * type finds a table.
	 */
	private static final EnumMap<ProviderType, Map<String, String>> IMPLEMENTATIONS = new EnumMap<ProviderType, Map<String, String>>(ProviderType.class);

		
	static {
		// Local
		IMPLEMENTATIONS_LOCAL.put("NONEwithDSA", "com.tordafen.provider.raw.signature.dsa.NoneWithDSASignature");
		// The local and web-service tables list the same ten names, NONEwithDSA plus the SHA-1,
		// SHA-2 and SHA3 digests, and differ only in the class each name points to.
		IMPLEMENTATIONS_LOCAL.put("SHA1withDSA", "com.tordafen.provider.raw.signature.dsa.Sha1WithDSASignature");
		IMPLEMENTATIONS_LOCAL.put("SHA224withDSA", "com.tordafen.provider.raw.signature.dsa.Sha224WithDSASignature");
		IMPLEMENTATIONS_LOCAL.put("SHA256withDSA", "com.tordafen.provider.raw.signature.dsa.Sha256WithDSASignature");
		IMPLEMENTATIONS_LOCAL.put("SHA384withDSA", "com.tordafen.provider.raw.signature.dsa.Sha384WithDSASignature");
		IMPLEMENTATIONS_LOCAL.put("SHA512withDSA", "com.tordafen.provider.raw.signature.dsa.Sha512WithDSASignature");
		IMPLEMENTATIONS_LOCAL.put("SHA3-224withDSA", "com.tordafen.provider.raw.signature.dsa.Sha3224WithDSASignature");
		IMPLEMENTATIONS_LOCAL.put("SHA3-256withDSA", "com.tordafen.provider.raw.signature.dsa.Sha3256WithDSASignature");
		IMPLEMENTATIONS_LOCAL.put("SHA3-384withDSA", "com.tordafen.provider.raw.signature.dsa.Sha3384WithDSASignature");
		IMPLEMENTATIONS_LOCAL.put("SHA3-512withDSA", "com.tordafen.provider.raw.signature.dsa.Sha3512WithDSASignature");
		
		// Web Service
		IMPLEMENTATIONS_WS.put("NONEwithDSA", "com.tordafen.provider.raw.signature.dsa.NoneWithDSAWSSignature");
		IMPLEMENTATIONS_WS.put("SHA1withDSA", "com.tordafen.provider.raw.signature.dsa.Sha1WithDSAWSSignature");
		IMPLEMENTATIONS_WS.put("SHA224withDSA", "com.tordafen.provider.raw.signature.dsa.Sha224WithDSAWSSignature");
		IMPLEMENTATIONS_WS.put("SHA256withDSA", "com.tordafen.provider.raw.signature.dsa.Sha256WithDSAWSSignature");
		IMPLEMENTATIONS_WS.put("SHA384withDSA", "com.tordafen.provider.raw.signature.dsa.Sha384WithDSAWSSignature");
		IMPLEMENTATIONS_WS.put("SHA512withDSA", "com.tordafen.provider.raw.signature.dsa.Sha512WithDSAWSSignature");
		IMPLEMENTATIONS_WS.put("SHA3-224withDSA", "com.tordafen.provider.raw.signature.dsa.Sha3224WithDSAWSSignature");
		IMPLEMENTATIONS_WS.put("SHA3-256withDSA", "com.tordafen.provider.raw.signature.dsa.Sha3256WithDSAWSSignature");
		IMPLEMENTATIONS_WS.put("SHA3-384withDSA", "com.tordafen.provider.raw.signature.dsa.Sha3384WithDSAWSSignature");
		IMPLEMENTATIONS_WS.put("SHA3-512withDSA", "com.tordafen.provider.raw.signature.dsa.Sha3512WithDSAWSSignature");
		
		// Web Service (RAW DTBS)
		IMPLEMENTATIONS_WS_DTBS.put("SHA1withDSA", "com.tordafen.provider.raw.signature.dsa.Sha1WithDSAWSDTBSSignature");
		// The raw-DTBS table holds nine entries; there is no NONEwithDSA key, so that algorithm is
		// absent from what getImplementations returns for WS_DTBS.
		IMPLEMENTATIONS_WS_DTBS.put("SHA224withDSA", "com.tordafen.provider.raw.signature.dsa.Sha224WithDSAWSDTBSSignature");
		IMPLEMENTATIONS_WS_DTBS.put("SHA256withDSA", "com.tordafen.provider.raw.signature.dsa.Sha256WithDSAWSDTBSSignature");
		IMPLEMENTATIONS_WS_DTBS.put("SHA384withDSA", "com.tordafen.provider.raw.signature.dsa.Sha384WithDSAWSDTBSSignature");
		IMPLEMENTATIONS_WS_DTBS.put("SHA512withDSA", "com.tordafen.provider.raw.signature.dsa.Sha512WithDSAWSDTBSSignature");
		IMPLEMENTATIONS_WS_DTBS.put("SHA3-224withDSA", "com.tordafen.provider.raw.signature.dsa.Sha3224WithDSAWSDTBSSignature");
		IMPLEMENTATIONS_WS_DTBS.put("SHA3-256withDSA", "com.tordafen.provider.raw.signature.dsa.Sha3256WithDSAWSDTBSSignature");
		IMPLEMENTATIONS_WS_DTBS.put("SHA3-384withDSA", "com.tordafen.provider.raw.signature.dsa.Sha3384WithDSAWSDTBSSignature");
		IMPLEMENTATIONS_WS_DTBS.put("SHA3-512withDSA", "com.tordafen.provider.raw.signature.dsa.Sha3512WithDSAWSDTBSSignature");
		
			
		// Constructor de mapas finales
		IMPLEMENTATIONS.put(ProviderType.LOCAL, IMPLEMENTATIONS_LOCAL);
		// The three tables are filled above and declared before this block, because a static
		// initializer cannot read a static field declared after it.
		IMPLEMENTATIONS.put(ProviderType.WS, IMPLEMENTATIONS_WS);
		IMPLEMENTATIONS.put(ProviderType.WS_DTBS, IMPLEMENTATIONS_WS_DTBS);
	}
	
	/**
	 * Builds a new Implementations on every call and fills it from the chosen table, so callers
	 * get their own instance rather than the static map; for example, WS_DTBS yields nine entries
	 * and LOCAL yields ten.
	 */
	public static final Implementations getImplementations(ProviderType providerType) {
		Implementations implementationsCopy = new Implementations();
		implementationsCopy.putAll(IMPLEMENTATIONS.get(providerType));
		return implementationsCopy;
	}

}
