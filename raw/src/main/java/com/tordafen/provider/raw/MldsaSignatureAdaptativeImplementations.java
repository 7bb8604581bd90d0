/*
 * Supplies ML-DSA signature algorithm names and their implementing class names, looked up by
 * ProviderType. Only the raw-DTBS table is filled; the LOCAL and WS tables stay empty.
 * getImplementations returns a new Implementations copied from the table for one type.
 */
package com.tordafen.provider.raw;

import com.tordafen.commons.provider.Implementations;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class MldsaSignatureAdaptativeImplementations {

	private MldsaSignatureAdaptativeImplementations() {
	}

	private static final Map<String, String> IMPLEMENTATIONS_LOCAL = new LinkedHashMap<String, String>();
	private static final Map<String, String> IMPLEMENTATIONS_WS = new LinkedHashMap<String, String>();
	private static final Map<String, String> IMPLEMENTATIONS_WS_DTBS = new LinkedHashMap<String, String>();
	private static final EnumMap<ProviderType, Map<String, String>> IMPLEMENTATIONS = new EnumMap<ProviderType, Map<String, String>>(ProviderType.class);

	static {
		
		// Web Service (RAW DTBS)
		IMPLEMENTATIONS_WS_DTBS.put("ML-DSA-44", "com.tordafen.provider.raw.signature.mldsa.PureMLDSA44WSDTBSSignature");
		// The bare ML-DSA name resolves to the same class as ML-DSA-87, so this table has four
		// keys but only three distinct classes.
		IMPLEMENTATIONS_WS_DTBS.put("ML-DSA-65", "com.tordafen.provider.raw.signature.mldsa.PureMLDSA65WSDTBSSignature");
		IMPLEMENTATIONS_WS_DTBS.put("ML-DSA-87", "com.tordafen.provider.raw.signature.mldsa.PureMLDSA87WSDTBSSignature");
		IMPLEMENTATIONS_WS_DTBS.put("ML-DSA", "com.tordafen.provider.raw.signature.mldsa.PureMLDSA87WSDTBSSignature"); // apunta a ML-DSA-87
		
		// Constructor de mapas finales
		IMPLEMENTATIONS.put(ProviderType.LOCAL, IMPLEMENTATIONS_LOCAL);
		// LOCAL and WS are still mapped, to empty tables, so a lookup for them returns an empty
		// Implementations rather than failing.
		IMPLEMENTATIONS.put(ProviderType.WS, IMPLEMENTATIONS_WS);
		IMPLEMENTATIONS.put(ProviderType.WS_DTBS, IMPLEMENTATIONS_WS_DTBS);
	}

	public static final Implementations getImplementations(ProviderType providerType) {
		Implementations implementationsCopy = new Implementations();
		implementationsCopy.putAll(IMPLEMENTATIONS.get(providerType));
		return implementationsCopy;
	}

}
