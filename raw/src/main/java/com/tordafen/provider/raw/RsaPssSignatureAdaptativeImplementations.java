/*
 * Holds three fixed tables that map RSA-PSS signature algorithm names to the fully qualified names
 * of their implementing classes, one table for each of the ProviderType constants LOCAL, WS and
 * WS_DTBS. The static initializer fills each LinkedHashMap and then registers it in an EnumMap
 * keyed by provider type. getImplementations copies the chosen table into a new Implementations
 * object. The tables are written only during class initialization and only read afterwards, and
 * the JVM finishes that initialization before any call can reach getImplementations.
 */
package com.tordafen.provider.raw;

import com.tordafen.commons.provider.Implementations;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class RsaPssSignatureAdaptativeImplementations {

	private RsaPssSignatureAdaptativeImplementations() {
	}

	/**
	 * Keys are algorithm names and values are class names held as plain strings, so nothing here
	 * loads or checks the named classes, and a misspelled value is stored as is. LinkedHashMap
	 * keeps insertion order, so each table iterates in the order of the put calls below.
	 */
	private static final Map<String, String> IMPLEMENTATIONS_LOCAL = new LinkedHashMap<String, String>();
	private static final Map<String, String> IMPLEMENTATIONS_WS = new LinkedHashMap<String, String>();
	private static final Map<String, String> IMPLEMENTATIONS_WS_DTBS = new LinkedHashMap<String, String>();
	/**
	 * Holds the three tables by reference. For a ProviderType constant with no registered table,
	 * get returns null.
	 */
	private static final EnumMap<ProviderType, Map<String, String>> IMPLEMENTATIONS = new EnumMap<ProviderType, Map<String, String>>(ProviderType.class);


	static{
		// The first two keys stand apart: NONEwithRSAandMGF1 names no digest and RSASSA-PSS names
		// only the scheme. Every other key is a digest name followed by withRSAandMGF1. This table
		// has thirteen entries.
		IMPLEMENTATIONS_LOCAL.put( "NONEwithRSAandMGF1"     , "com.tordafen.provider.raw.signature.rsapss.NoneWithRSAPSSSignature"      		 );
		IMPLEMENTATIONS_LOCAL.put( "RSASSA-PSS"     		 , "com.tordafen.provider.raw.signature.rsapss.RawRSAPSSSignature"      			 );
		IMPLEMENTATIONS_LOCAL.put( "SHA1withRSAandMGF1"      , "com.tordafen.provider.raw.signature.rsapss.Sha1WithRSAPSSSignature"      	 );
		IMPLEMENTATIONS_LOCAL.put( "SHA224withRSAandMGF1"    , "com.tordafen.provider.raw.signature.rsapss.Sha224WithRSAPSSSignature"      );
		IMPLEMENTATIONS_LOCAL.put( "SHA256withRSAandMGF1"    , "com.tordafen.provider.raw.signature.rsapss.Sha256WithRSAPSSSignature"      );
		IMPLEMENTATIONS_LOCAL.put( "SHA384withRSAandMGF1"    , "com.tordafen.provider.raw.signature.rsapss.Sha384WithRSAPSSSignature"      );
		IMPLEMENTATIONS_LOCAL.put( "SHA512withRSAandMGF1"    , "com.tordafen.provider.raw.signature.rsapss.Sha512WithRSAPSSSignature"      );
		IMPLEMENTATIONS_LOCAL.put( "SHA512/224withRSAandMGF1", "com.tordafen.provider.raw.signature.rsapss.Sha512224WithRSAPSSSignature"    );
		IMPLEMENTATIONS_LOCAL.put( "SHA512/256withRSAandMGF1", "com.tordafen.provider.raw.signature.rsapss.Sha512256WithRSAPSSSignature"    );
		IMPLEMENTATIONS_LOCAL.put( "SHA3-224withRSAandMGF1"  , "com.tordafen.provider.raw.signature.rsapss.Sha3224WithRSAPSSSignature"      );
		IMPLEMENTATIONS_LOCAL.put( "SHA3-256withRSAandMGF1"  , "com.tordafen.provider.raw.signature.rsapss.Sha3256WithRSAPSSSignature"      );
		IMPLEMENTATIONS_LOCAL.put( "SHA3-384withRSAandMGF1"  , "com.tordafen.provider.raw.signature.rsapss.Sha3384WithRSAPSSSignature"      );
		IMPLEMENTATIONS_LOCAL.put( "SHA3-512withRSAandMGF1"  , "com.tordafen.provider.raw.signature.rsapss.Sha3512WithRSAPSSSignature"      );

		// Holds the same thirteen keys as the LOCAL table, each mapped to a class whose name adds
		// WS before Signature.
		IMPLEMENTATIONS_WS.put( "NONEwithRSAandMGF1"     , "com.tordafen.provider.raw.signature.rsapss.NoneWithRSAPSSWSSignature"       	);
		IMPLEMENTATIONS_WS.put( "RSASSA-PSS"     		 , "com.tordafen.provider.raw.signature.rsapss.RawRSAPSSWSSignature"       		);
		IMPLEMENTATIONS_WS.put( "SHA1withRSAandMGF1"     , "com.tordafen.provider.raw.signature.rsapss.Sha1WithRSAPSSWSSignature"       	);
		IMPLEMENTATIONS_WS.put( "SHA224withRSAandMGF1"   , "com.tordafen.provider.raw.signature.rsapss.Sha224WithRSAPSSWSSignature"      );
		IMPLEMENTATIONS_WS.put( "SHA256withRSAandMGF1"   , "com.tordafen.provider.raw.signature.rsapss.Sha256WithRSAPSSWSSignature"      );
		IMPLEMENTATIONS_WS.put( "SHA384withRSAandMGF1"   , "com.tordafen.provider.raw.signature.rsapss.Sha384WithRSAPSSWSSignature"      );
		IMPLEMENTATIONS_WS.put( "SHA512withRSAandMGF1"   , "com.tordafen.provider.raw.signature.rsapss.Sha512WithRSAPSSWSSignature"      );
		IMPLEMENTATIONS_WS.put( "SHA512/224withRSAandMGF1", "com.tordafen.provider.raw.signature.rsapss.Sha512224WithRSAPSSWSSignature"   );
		IMPLEMENTATIONS_WS.put( "SHA512/256withRSAandMGF1", "com.tordafen.provider.raw.signature.rsapss.Sha512256WithRSAPSSWSSignature"   );
		IMPLEMENTATIONS_WS.put( "SHA3-224withRSAandMGF1" , "com.tordafen.provider.raw.signature.rsapss.Sha3224WithRSAPSSWSSignature"     );
		IMPLEMENTATIONS_WS.put( "SHA3-256withRSAandMGF1" , "com.tordafen.provider.raw.signature.rsapss.Sha3256WithRSAPSSWSSignature"     );
		IMPLEMENTATIONS_WS.put( "SHA3-384withRSAandMGF1" , "com.tordafen.provider.raw.signature.rsapss.Sha3384WithRSAPSSWSSignature"     );
		IMPLEMENTATIONS_WS.put( "SHA3-512withRSAandMGF1" , "com.tordafen.provider.raw.signature.rsapss.Sha3512WithRSAPSSWSSignature"     );

		// Holds twelve keys. Unlike the two tables above it has no NONEwithRSAandMGF1 entry, so a
		// WS_DTBS lookup finds no class for that name.
		IMPLEMENTATIONS_WS_DTBS.put( "RSASSA-PSS"     		 , "com.tordafen.provider.raw.signature.rsapss.RawRSAPSSWSDTBSSignature"       	 );
		IMPLEMENTATIONS_WS_DTBS.put( "SHA1withRSAandMGF1"     , "com.tordafen.provider.raw.signature.rsapss.Sha1WithRSAPSSWSDTBSSignature"    );
		IMPLEMENTATIONS_WS_DTBS.put( "SHA224withRSAandMGF1"   , "com.tordafen.provider.raw.signature.rsapss.Sha224WithRSAPSSWSDTBSSignature"   );
		IMPLEMENTATIONS_WS_DTBS.put( "SHA256withRSAandMGF1"   , "com.tordafen.provider.raw.signature.rsapss.Sha256WithRSAPSSWSDTBSSignature"   );
		IMPLEMENTATIONS_WS_DTBS.put( "SHA384withRSAandMGF1"   , "com.tordafen.provider.raw.signature.rsapss.Sha384WithRSAPSSWSDTBSSignature"   );
		IMPLEMENTATIONS_WS_DTBS.put( "SHA512withRSAandMGF1"   , "com.tordafen.provider.raw.signature.rsapss.Sha512WithRSAPSSWSDTBSSignature"   );
		IMPLEMENTATIONS_WS_DTBS.put( "SHA512/224withRSAandMGF1", "com.tordafen.provider.raw.signature.rsapss.Sha512224WithRSAPSSWSDTBSSignature");
		IMPLEMENTATIONS_WS_DTBS.put( "SHA512/256withRSAandMGF1", "com.tordafen.provider.raw.signature.rsapss.Sha512256WithRSAPSSWSDTBSSignature");
		IMPLEMENTATIONS_WS_DTBS.put( "SHA3-224withRSAandMGF1" , "com.tordafen.provider.raw.signature.rsapss.Sha3224WithRSAPSSWSDTBSSignature");
		IMPLEMENTATIONS_WS_DTBS.put( "SHA3-256withRSAandMGF1" , "com.tordafen.provider.raw.signature.rsapss.Sha3256WithRSAPSSWSDTBSSignature");
		IMPLEMENTATIONS_WS_DTBS.put( "SHA3-384withRSAandMGF1" , "com.tordafen.provider.raw.signature.rsapss.Sha3384WithRSAPSSWSDTBSSignature");
		IMPLEMENTATIONS_WS_DTBS.put( "SHA3-512withRSAandMGF1" , "com.tordafen.provider.raw.signature.rsapss.Sha3512WithRSAPSSWSDTBSSignature");


		// Registers the maps by reference, so the EnumMap and the three fields share the same map
		// objects rather than copies.
		IMPLEMENTATIONS.put( ProviderType.LOCAL, IMPLEMENTATIONS_LOCAL );
		IMPLEMENTATIONS.put( ProviderType.WS, IMPLEMENTATIONS_WS );
		IMPLEMENTATIONS.put( ProviderType.WS_DTBS, IMPLEMENTATIONS_WS_DTBS );
	}


	/**
	 * Builds a new Implementations on each call and fills it from the table for providerType. For
	 * example, ProviderType.WS_DTBS yields the twelve WS_DTBS class names. The static maps
	 * themselves are never returned to callers.
	 */
	@SuppressWarnings("serial")
	public static final Implementations getImplementations(final ProviderType providerType){

		final Implementations implementations = new Implementations();
		implementations.putAll( IMPLEMENTATIONS.get(providerType ) );

		return implementations;
	}


}
