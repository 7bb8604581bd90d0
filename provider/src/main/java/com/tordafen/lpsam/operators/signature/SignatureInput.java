/*
 * Mutable request to sign, filled by setters after construction and read by HttpSignatureOperator;
 * only the operation ID is fixed, by the constructor. The byte arrays are stored as given, so
 * later changes to them show through.
 */
package com.tordafen.lpsam.operators.signature;

import com.tordafen.lpsam.operators.IdHolder;

/**
 * What a signature asks of the service: the data, the signature algorithm and the key pair with
 * its challenge.
 */
public class SignatureInput {

	/**
	 * Passed to the service invoker beside the request, not as one of its properties.
	 */
	private final IdHolder operationId;

	private String algorithmOid;

	/**
	 * null unless the algorithm is RSASSA-PSS with explicit parameters.
	 */
	private SignatureAlgorithmParameters algorithmParameters;

	/**
	 * Sent Base64-encoded; with validation on, it must be non-null and non-empty.
	 */
	private byte[] data;

	private DataType dataType;

	private byte[] keyPairId;

	/**
	 * Must be non-null when validation is on; it is sent Base64-encoded next to the key pair ID.
	 */
	private byte[] signatureChallenge;

	public SignatureInput(IdHolder operationId) {
		this.operationId = operationId;
	}

	public IdHolder getOperationId() {
		return operationId;
	}

	public String getAlgorithmOid() {
		return algorithmOid;
	}

	public void setAlgorithmOid(String algorithmOid) {
		this.algorithmOid = algorithmOid;
	}

	public SignatureAlgorithmParameters getAlgorithmParameters() {
		return algorithmParameters;
	}

	public void setAlgorithmParameters(SignatureAlgorithmParameters algorithmParameters) {
		this.algorithmParameters = algorithmParameters;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public DataType getDataType() {
		return dataType;
	}

	public void setDataType(DataType dataType) {
		this.dataType = dataType;
	}

	public byte[] getKeyPairId() {
		return keyPairId;
	}

	public void setKeyPairId(byte[] keyPairId) {
		this.keyPairId = keyPairId;
	}

	public byte[] getSignatureChallenge() {
		return signatureChallenge;
	}

	public void setSignatureChallenge(byte[] signatureChallenge) {
		this.signatureChallenge = signatureChallenge;
	}
}
