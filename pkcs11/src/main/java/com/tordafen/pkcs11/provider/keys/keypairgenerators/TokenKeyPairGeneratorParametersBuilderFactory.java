package com.tordafen.pkcs11.provider.keys.keypairgenerators;

import com.tordafen.pkcs11.provider.LPPkcs11Provider;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

/**
 * {@link TokenKeyPairGeneratorParametersBuilderFactory} used to create a {@link TokenKeyPairGeneratorParametersBuilder}
 * 
 * 
 */
public class TokenKeyPairGeneratorParametersBuilderFactory {

	private LPPkcs11Provider provider;

	/**
	 * @param provider The provider whose token is used.
	 */
	public TokenKeyPairGeneratorParametersBuilderFactory(LPPkcs11Provider provider) {
		this.provider = provider;
	}
	
	/**
	 * @param algorithm The key pair algorithm.
	 * @return The builder matching the algorithm.
	 * @throws NoSuchAlgorithmException If the algorithm is not supported by the provider.
	 */
	public TokenKeyPairGeneratorParametersBuilder create(String algorithm) throws NoSuchAlgorithmException {
		TokenKeyPairGeneratorParametersBuilder builder = null;
		// The algorithm must first be registered as a KeyPairGenerator service, so a name accepted
		// below but not registered with the provider is still rejected.
		Provider.Service service = provider.getService("KeyPairGenerator", algorithm);
		if (service == null) {
			throw new NoSuchAlgorithmException(algorithm + " for provider " + provider.getName());
		}
		if (algorithm.equals("RSA")) {
			builder = new RSATokenKeyPairGeneratorParametersBuilder(provider.getToken());
		} else if (algorithm.equals("EC") || algorithm.equals("ECDSA")) {
			builder = new ECDSATokenKeyPairGeneratorParametersBuilder(provider.getToken());
		} else if (algorithm.startsWith("ML-DSA")) {
			builder = new MLDSATokenKeyPairGeneratorParametersBuilder(provider.getToken());
		} else {
			throw new NoSuchAlgorithmException(algorithm + " for provider " + provider.getName());
		}
		return builder;
	}

	
}
