/*
 * Wraps the optional PSS parameters; when they are null, the signature request carries no pss.*
 * keys.
 */
package com.tordafen.lpsam.operators.signature;

/**
 * The parameters of the signature algorithm.
 */
public class SignatureAlgorithmParameters {

	private PSSParameters pssParameters;

	public PSSParameters getPssParameters() {
		return pssParameters;
	}

	public void setPssParameters(PSSParameters pssParameters) {
		this.pssParameters = pssParameters;
	}
}
