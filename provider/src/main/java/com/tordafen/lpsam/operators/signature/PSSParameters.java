/*
 * Mutable holder of RSASSA-PSS settings; HttpSignatureOperator copies each one into its request
 * under a pss.* key, and the strings only when they are non-null.
 */
package com.tordafen.lpsam.operators.signature;

/**
 * The RSASSA-PSS parameters, algorithms named by their OIDs.
 */
public class PSSParameters {

	private String messageDigestAlgorithm;

	private String maskGenerationFunctionAlgorithm;

	/**
	 * Only its MGF1 digest OID reaches the request, and only when both this and its MGF1 part are
	 * set.
	 */
	private MGFParameters mgfParameters;

	/**
	 * A primitive, so 0 until set; it is sent as decimal text, 0 included.
	 */
	private int saltLength;

	/**
	 * Likewise 0 until set, and always sent along with the other PSS keys.
	 */
	private int trailerField;

	public String getMessageDigestAlgorithm() {
		return messageDigestAlgorithm;
	}

	public void setMessageDigestAlgorithm(String messageDigestAlgorithm) {
		this.messageDigestAlgorithm = messageDigestAlgorithm;
	}

	public String getMaskGenerationFunctionAlgorithm() {
		return maskGenerationFunctionAlgorithm;
	}

	public void setMaskGenerationFunctionAlgorithm(String maskGenerationFunctionAlgorithm) {
		this.maskGenerationFunctionAlgorithm = maskGenerationFunctionAlgorithm;
	}

	public MGFParameters getMgfParameters() {
		return mgfParameters;
	}

	public void setMgfParameters(MGFParameters mgfParameters) {
		this.mgfParameters = mgfParameters;
	}

	public int getSaltLength() {
		return saltLength;
	}

	public void setSaltLength(int saltLength) {
		this.saltLength = saltLength;
	}

	public int getTrailerField() {
		return trailerField;
	}

	public void setTrailerField(int trailerField) {
		this.trailerField = trailerField;
	}
}
