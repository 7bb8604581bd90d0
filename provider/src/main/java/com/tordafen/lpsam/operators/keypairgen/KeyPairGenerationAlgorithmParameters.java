/*
 * Carries only optional RSA parameters; while the field is null, HttpKeyPairGenerationOperator
 * sends neither a size nor an exponent.
 */
package com.tordafen.lpsam.operators.keypairgen;

/**
 * The parameters of the key pair's algorithm.
 */
public class KeyPairGenerationAlgorithmParameters {

	private RSAKeyGenParameters rsaKeyGenParameters;

	public RSAKeyGenParameters getRsaKeyGenParameters() {
		return rsaKeyGenParameters;
	}

	public void setRsaKeyGenParameters(RSAKeyGenParameters rsaKeyGenParameters) {
		this.rsaKeyGenParameters = rsaKeyGenParameters;
	}
}
