package com.tordafen.lpsam.provider;

import com.tordafen.commons.provider.Implementations;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The RSA signature implementations of the provider. They are the raw provider's LOCAL RSA
 * signatures, named by class-name strings, which sign with a SAMPrivateKey through the service.
 * The classes must be on the class path when a signature is asked for.
 */
public final class RsaSignatureImplementations {

	private RsaSignatureImplementations() {
	}

	private static final Map<String, String> IMPLEMENTATIONS = new LinkedHashMap<String, String>();

	static {
		IMPLEMENTATIONS.put("NONEwithRSA", "com.tordafen.provider.raw.signature.rsa.NoneWithRSASignature");
		IMPLEMENTATIONS.put("SHA1withRSA", "com.tordafen.provider.raw.signature.rsa.Sha1WithRSASignature");
		IMPLEMENTATIONS.put("SHA224withRSA", "com.tordafen.provider.raw.signature.rsa.Sha224WithRSASignature");
		IMPLEMENTATIONS.put("SHA256withRSA", "com.tordafen.provider.raw.signature.rsa.Sha256WithRSASignature");
		IMPLEMENTATIONS.put("SHA384withRSA", "com.tordafen.provider.raw.signature.rsa.Sha384WithRSASignature");
		IMPLEMENTATIONS.put("SHA512withRSA", "com.tordafen.provider.raw.signature.rsa.Sha512WithRSASignature");
		IMPLEMENTATIONS.put("SHA512/224withRSA", "com.tordafen.provider.raw.signature.rsa.Sha512224WithRSASignature");
		IMPLEMENTATIONS.put("SHA512/256withRSA", "com.tordafen.provider.raw.signature.rsa.Sha512256WithRSASignature");
		IMPLEMENTATIONS.put("SHA3-224withRSA", "com.tordafen.provider.raw.signature.rsa.Sha3224WithRSASignature");
		IMPLEMENTATIONS.put("SHA3-256withRSA", "com.tordafen.provider.raw.signature.rsa.Sha3256WithRSASignature");
		IMPLEMENTATIONS.put("SHA3-384withRSA", "com.tordafen.provider.raw.signature.rsa.Sha3384WithRSASignature");
		IMPLEMENTATIONS.put("SHA3-512withRSA", "com.tordafen.provider.raw.signature.rsa.Sha3512WithRSASignature");
	}

	/**
	 * @return A fresh copy of the implementations.
	 */
	public static Implementations getImplementations() {
		Implementations implementations = new Implementations();
		implementations.putAll(IMPLEMENTATIONS);
		return implementations;
	}
}
