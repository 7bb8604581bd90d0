/*
 * Registers the ECDSA counterpart of the per-type lookup: each ProviderType gets a table from
 * algorithm names like SHA384withECDSA to implementing class names. The tables are populated once
 * in the static initializer and then stored by type in an EnumMap. getImplementations returns a
 * fresh Implementations copied from the table for one type. LPRawProvider uses the result to
 * decide which ECDSA classes stand behind each name for that provider.
 */
package com.tordafen.provider.raw;

import com.tordafen.commons.provider.Implementations;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class EcdsaSignatureAdaptativeImplementations {

	/**
	 * The private constructor prevents instantiation, leaving only the static method.
	 */
	private EcdsaSignatureAdaptativeImplementations() {
	}
	
	/**
	 * Each table is a LinkedHashMap, so entries come out in the same order in which they are put
	 * below; keys are JCA-style algorithm names and values are class names given as strings.
	 */
	private static final Map<String, String> IMPLEMENTATIONS_LOCAL = new LinkedHashMap<String, String>();
	private static final Map<String, String> IMPLEMENTATIONS_WS = new LinkedHashMap<String, String>();
	private static final Map<String, String> IMPLEMENTATIONS_WS_DTBS = new LinkedHashMap<String, String>();
	/**
	 * All three ProviderType constants are put into this map in the static block, so get returns a
	 * table for any non-null type.
	 */
	private static final EnumMap<ProviderType, Map<String, String>> IMPLEMENTATIONS = new EnumMap<ProviderType, Map<String, String>>(ProviderType.class);

	static {
		// Local
		IMPLEMENTATIONS_LOCAL.put("NONEwithECDSA", "com.tordafen.provider.raw.signature.ecdsa.NoneWithECDSASignature");
		// Both the local and the web-service tables contain ten names, covering NONEwithECDSA and
		// the SHA-1, SHA-2 and SHA3 digest variants; only the target classes differ between them.
		IMPLEMENTATIONS_LOCAL.put("SHA1withECDSA", "com.tordafen.provider.raw.signature.ecdsa.Sha1WithECDSASignature");
		IMPLEMENTATIONS_LOCAL.put("SHA224withECDSA", "com.tordafen.provider.raw.signature.ecdsa.Sha224WithECDSASignature");
		IMPLEMENTATIONS_LOCAL.put("SHA256withECDSA", "com.tordafen.provider.raw.signature.ecdsa.Sha256WithECDSASignature");
		IMPLEMENTATIONS_LOCAL.put("SHA384withECDSA", "com.tordafen.provider.raw.signature.ecdsa.Sha384WithECDSASignature");
		IMPLEMENTATIONS_LOCAL.put("SHA512withECDSA", "com.tordafen.provider.raw.signature.ecdsa.Sha512WithECDSASignature");
		IMPLEMENTATIONS_LOCAL.put("SHA3-224withECDSA", "com.tordafen.provider.raw.signature.ecdsa.Sha3224WithECDSASignature");
		IMPLEMENTATIONS_LOCAL.put("SHA3-256withECDSA", "com.tordafen.provider.raw.signature.ecdsa.Sha3256WithECDSASignature");
		IMPLEMENTATIONS_LOCAL.put("SHA3-384withECDSA", "com.tordafen.provider.raw.signature.ecdsa.Sha3384WithECDSASignature");
		IMPLEMENTATIONS_LOCAL.put("SHA3-512withECDSA", "com.tordafen.provider.raw.signature.ecdsa.Sha3512WithECDSASignature");
		
		// Web Service
		IMPLEMENTATIONS_WS.put("NONEwithECDSA", "com.tordafen.provider.raw.signature.ecdsa.NoneWithECDSAWSSignature");
		IMPLEMENTATIONS_WS.put("SHA1withECDSA", "com.tordafen.provider.raw.signature.ecdsa.Sha1WithECDSAWSSignature");
		IMPLEMENTATIONS_WS.put("SHA224withECDSA", "com.tordafen.provider.raw.signature.ecdsa.Sha224WithECDSAWSSignature");
		IMPLEMENTATIONS_WS.put("SHA256withECDSA", "com.tordafen.provider.raw.signature.ecdsa.Sha256WithECDSAWSSignature");
		IMPLEMENTATIONS_WS.put("SHA384withECDSA", "com.tordafen.provider.raw.signature.ecdsa.Sha384WithECDSAWSSignature");
		IMPLEMENTATIONS_WS.put("SHA512withECDSA", "com.tordafen.provider.raw.signature.ecdsa.Sha512WithECDSAWSSignature");
		IMPLEMENTATIONS_WS.put("SHA3-224withECDSA", "com.tordafen.provider.raw.signature.ecdsa.Sha3224WithECDSAWSSignature");
		IMPLEMENTATIONS_WS.put("SHA3-256withECDSA", "com.tordafen.provider.raw.signature.ecdsa.Sha3256WithECDSAWSSignature");
		IMPLEMENTATIONS_WS.put("SHA3-384withECDSA", "com.tordafen.provider.raw.signature.ecdsa.Sha3384WithECDSAWSSignature");
		IMPLEMENTATIONS_WS.put("SHA3-512withECDSA", "com.tordafen.provider.raw.signature.ecdsa.Sha3512WithECDSAWSSignature");
		
		// Web Service (RAW DTBS)
		IMPLEMENTATIONS_WS_DTBS.put("SHA1withECDSA", "com.tordafen.provider.raw.signature.ecdsa.Sha1WithECDSAWSDTBSSignature");
		// The raw-DTBS table has nine entries and no NONEwithECDSA key, so a WS_DTBS provider
		// offers no ECDSA algorithm without a digest.
		IMPLEMENTATIONS_WS_DTBS.put("SHA224withECDSA", "com.tordafen.provider.raw.signature.ecdsa.Sha224WithECDSAWSDTBSSignature");
		IMPLEMENTATIONS_WS_DTBS.put("SHA256withECDSA", "com.tordafen.provider.raw.signature.ecdsa.Sha256WithECDSAWSDTBSSignature");
		IMPLEMENTATIONS_WS_DTBS.put("SHA384withECDSA", "com.tordafen.provider.raw.signature.ecdsa.Sha384WithECDSAWSDTBSSignature");
		IMPLEMENTATIONS_WS_DTBS.put("SHA512withECDSA", "com.tordafen.provider.raw.signature.ecdsa.Sha512WithECDSAWSDTBSSignature");
		IMPLEMENTATIONS_WS_DTBS.put("SHA3-224withECDSA", "com.tordafen.provider.raw.signature.ecdsa.Sha3224WithECDSAWSDTBSSignature");
		IMPLEMENTATIONS_WS_DTBS.put("SHA3-256withECDSA", "com.tordafen.provider.raw.signature.ecdsa.Sha3256WithECDSAWSDTBSSignature");
		IMPLEMENTATIONS_WS_DTBS.put("SHA3-384withECDSA", "com.tordafen.provider.raw.signature.ecdsa.Sha3384WithECDSAWSDTBSSignature");
		IMPLEMENTATIONS_WS_DTBS.put("SHA3-512withECDSA", "com.tordafen.provider.raw.signature.ecdsa.Sha3512WithECDSAWSDTBSSignature");
		
			
		// Constructor de mapas finales
		IMPLEMENTATIONS.put(ProviderType.LOCAL, IMPLEMENTATIONS_LOCAL);
		// Declaring the tables above this block is required, since static code may not read a
		// static field declared later in the class.
		IMPLEMENTATIONS.put(ProviderType.WS, IMPLEMENTATIONS_WS);
		IMPLEMENTATIONS.put(ProviderType.WS_DTBS, IMPLEMENTATIONS_WS_DTBS);
	}
	
	/**
	 * Each call creates its own Implementations and copies the chosen table into it, so callers
	 * never receive the static map itself; for instance, WS gives ten entries and WS_DTBS gives
	 * nine.
	 */
	public static final Implementations getImplementations(ProviderType providerType) {
		Implementations implementationsCopy = new Implementations();
		implementationsCopy.putAll(IMPLEMENTATIONS.get(providerType));
		return implementationsCopy;
	}

}
