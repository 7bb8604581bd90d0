package com.tordafen.lpsam.operators.signature;

/**
 * The signature value made by the service.
 */
public class SignatureOutput {

	private final byte[] signatureValue;

	public SignatureOutput(byte[] signatureValue) {
		this.signatureValue = signatureValue;
	}

	public byte[] getSignatureValue() {
		return signatureValue;
	}
}
