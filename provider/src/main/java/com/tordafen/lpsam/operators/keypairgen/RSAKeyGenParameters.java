package com.tordafen.lpsam.operators.keypairgen;

import java.math.BigInteger;

/**
 * The size, in bits, and the public exponent of an RSA key pair.
 */
public class RSAKeyGenParameters {

	private int keysize;

	private BigInteger publicExponent;

	public int getKeysize() {
		return keysize;
	}

	public void setKeysize(int keysize) {
		this.keysize = keysize;
	}

	public BigInteger getPublicExponent() {
		return publicExponent;
	}

	public void setPublicExponent(BigInteger publicExponent) {
		this.publicExponent = publicExponent;
	}
}
