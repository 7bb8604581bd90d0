/*
 * Holds three fixed tables that map RSA signature algorithm names such as SHA256withRSA to the
 * fully qualified names of their implementing classes, one table for each of the ProviderType
 * constants LOCAL, WS and WS_DTBS. The static initializer fills each LinkedHashMap and then stores
 * it in an EnumMap keyed by provider type. getImplementations copies the selected table into a
 * fresh Implementations object. The tables are only written while the class initializes and are
 * only read afterwards.
 */
package com.tordafen.provider.raw;

import com.tordafen.commons.provider.Implementations;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class RsaSignatureAdaptativeImplementations {

	private RsaSignatureAdaptativeImplementations() {
	}

	/**
	 * Values are class names kept as strings, so no class is loaded or checked here. LinkedHashMap
	 * preserves the order of the put calls below.
	 */
	private static final Map<String, String> IMPLEMENTATIONS_LOCAL = new LinkedHashMap<String, String>();
	private static final Map<String, String> IMPLEMENTATIONS_WS = new LinkedHashMap<String, String>();
	private static final Map<String, String> IMPLEMENTATIONS_WS_DTBS = new LinkedHashMap<String, String>();
	/**
	 * Holds the three tables by reference. A ProviderType constant with no registered table gets
	 * null from get.
	 */
	private static final EnumMap<ProviderType, Map<String, String>> IMPLEMENTATIONS = new EnumMap<ProviderType, Map<String, String>>(ProviderType.class);

	static{

		// NONEwithRSA is the only key that names no digest. Every other key is a digest name
		// followed by withRSA. This table has twelve entries.
		IMPLEMENTATIONS_LOCAL.put( "NONEwithRSA", "com.tordafen.provider.raw.signature.rsa.NoneWithRSASignature" );
		IMPLEMENTATIONS_LOCAL.put( "SHA1withRSA", "com.tordafen.provider.raw.signature.rsa.Sha1WithRSASignature" );
		IMPLEMENTATIONS_LOCAL.put( "SHA224withRSA", "com.tordafen.provider.raw.signature.rsa.Sha224WithRSASignature" );
		IMPLEMENTATIONS_LOCAL.put( "SHA256withRSA", "com.tordafen.provider.raw.signature.rsa.Sha256WithRSASignature" );
		IMPLEMENTATIONS_LOCAL.put( "SHA384withRSA", "com.tordafen.provider.raw.signature.rsa.Sha384WithRSASignature" );
		IMPLEMENTATIONS_LOCAL.put( "SHA512withRSA", "com.tordafen.provider.raw.signature.rsa.Sha512WithRSASignature" );
		IMPLEMENTATIONS_LOCAL.put( "SHA512/224withRSA", "com.tordafen.provider.raw.signature.rsa.Sha512224WithRSASignature" );
		IMPLEMENTATIONS_LOCAL.put( "SHA512/256withRSA", "com.tordafen.provider.raw.signature.rsa.Sha512256WithRSASignature" );
		IMPLEMENTATIONS_LOCAL.put( "SHA3-224withRSA", "com.tordafen.provider.raw.signature.rsa.Sha3224WithRSASignature" );
		IMPLEMENTATIONS_LOCAL.put( "SHA3-256withRSA", "com.tordafen.provider.raw.signature.rsa.Sha3256WithRSASignature" );
		IMPLEMENTATIONS_LOCAL.put( "SHA3-384withRSA", "com.tordafen.provider.raw.signature.rsa.Sha3384WithRSASignature" );
		IMPLEMENTATIONS_LOCAL.put( "SHA3-512withRSA", "com.tordafen.provider.raw.signature.rsa.Sha3512WithRSASignature" );

		// Holds the same twelve keys as the LOCAL table, each mapped to a class whose name adds WS
		// before Signature.
		IMPLEMENTATIONS_WS.put( "NONEwithRSA", "com.tordafen.provider.raw.signature.rsa.NoneWithRSAWSSignature" );
		IMPLEMENTATIONS_WS.put( "SHA1withRSA", "com.tordafen.provider.raw.signature.rsa.Sha1WithRSAWSSignature" );
		IMPLEMENTATIONS_WS.put( "SHA224withRSA", "com.tordafen.provider.raw.signature.rsa.Sha224WithRSAWSSignature" );
		IMPLEMENTATIONS_WS.put( "SHA256withRSA", "com.tordafen.provider.raw.signature.rsa.Sha256WithRSAWSSignature" );
		IMPLEMENTATIONS_WS.put( "SHA384withRSA", "com.tordafen.provider.raw.signature.rsa.Sha384WithRSAWSSignature" );
		IMPLEMENTATIONS_WS.put( "SHA512withRSA", "com.tordafen.provider.raw.signature.rsa.Sha512WithRSAWSSignature" );
		IMPLEMENTATIONS_WS.put( "SHA512/224withRSA", "com.tordafen.provider.raw.signature.rsa.Sha512224WithRSAWSSignature" );
		IMPLEMENTATIONS_WS.put( "SHA512/256withRSA", "com.tordafen.provider.raw.signature.rsa.Sha512256WithRSAWSSignature" );
		IMPLEMENTATIONS_WS.put( "SHA3-224withRSA", "com.tordafen.provider.raw.signature.rsa.Sha3224WithRSAWSSignature" );
		IMPLEMENTATIONS_WS.put( "SHA3-256withRSA", "com.tordafen.provider.raw.signature.rsa.Sha3256WithRSAWSSignature" );
		IMPLEMENTATIONS_WS.put( "SHA3-384withRSA", "com.tordafen.provider.raw.signature.rsa.Sha3384WithRSAWSSignature" );
		IMPLEMENTATIONS_WS.put( "SHA3-512withRSA", "com.tordafen.provider.raw.signature.rsa.Sha3512WithRSAWSSignature" );

		// Holds eleven keys. There is no NONEwithRSA entry, so a WS_DTBS lookup finds no class for
		// that name.
		IMPLEMENTATIONS_WS_DTBS.put( "SHA1withRSA", "com.tordafen.provider.raw.signature.rsa.Sha1WithRSAWSDTBSSignature" );
		IMPLEMENTATIONS_WS_DTBS.put( "SHA224withRSA"   , "com.tordafen.provider.raw.signature.rsa.Sha224WithRSAWSDTBSSignature" );
		IMPLEMENTATIONS_WS_DTBS.put( "SHA256withRSA"   , "com.tordafen.provider.raw.signature.rsa.Sha256WithRSAWSDTBSSignature" );
		IMPLEMENTATIONS_WS_DTBS.put( "SHA384withRSA"   , "com.tordafen.provider.raw.signature.rsa.Sha384WithRSAWSDTBSSignature" );
		IMPLEMENTATIONS_WS_DTBS.put( "SHA512withRSA"   , "com.tordafen.provider.raw.signature.rsa.Sha512WithRSAWSDTBSSignature" );
		IMPLEMENTATIONS_WS_DTBS.put( "SHA512/224withRSA", "com.tordafen.provider.raw.signature.rsa.Sha512224WithRSAWSDTBSSignature");
		IMPLEMENTATIONS_WS_DTBS.put( "SHA512/256withRSA", "com.tordafen.provider.raw.signature.rsa.Sha512256WithRSAWSDTBSSignature");
		IMPLEMENTATIONS_WS_DTBS.put( "SHA3-224withRSA"  , "com.tordafen.provider.raw.signature.rsa.Sha3224WithRSAWSDTBSSignature"  );
		IMPLEMENTATIONS_WS_DTBS.put( "SHA3-256withRSA"  , "com.tordafen.provider.raw.signature.rsa.Sha3256WithRSAWSDTBSSignature"  );
		IMPLEMENTATIONS_WS_DTBS.put( "SHA3-384withRSA"  , "com.tordafen.provider.raw.signature.rsa.Sha3384WithRSAWSDTBSSignature"  );
		IMPLEMENTATIONS_WS_DTBS.put( "SHA3-512withRSA"  , "com.tordafen.provider.raw.signature.rsa.Sha3512WithRSAWSDTBSSignature"  );

		// Stores the field maps themselves, not copies.
		IMPLEMENTATIONS.put( ProviderType.LOCAL, IMPLEMENTATIONS_LOCAL );
		IMPLEMENTATIONS.put( ProviderType.WS, IMPLEMENTATIONS_WS );
		IMPLEMENTATIONS.put( ProviderType.WS_DTBS, IMPLEMENTATIONS_WS_DTBS );
	}


	/**
	 * Returns a newly built Implementations holding every entry of the table for providerType. For
	 * example, ProviderType.LOCAL yields twelve entries and ProviderType.WS_DTBS yields eleven.
	 * The static tables are never handed out directly.
	 */
	@SuppressWarnings("serial")
	public static final Implementations getImplementations(final ProviderType providerType){

		final Implementations implementations = new Implementations();
		implementations.putAll( IMPLEMENTATIONS.get(providerType ) );

		return implementations;
	}

}
