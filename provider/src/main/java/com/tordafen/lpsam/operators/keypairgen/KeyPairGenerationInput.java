/*
 * The operation ID is fixed at construction, and every other field stays null or 0 until its
 * setter runs. HttpKeyPairGenerationOperator sends only the fields that are non-null, except the
 * time to live, which it always sends. The key pair ID array is stored as given, so later changes
 * to that array are seen here.
 */
package com.tordafen.lpsam.operators.keypairgen;

import com.tordafen.lpsam.operators.IdHolder;

/**
 * What a key pair generation asks of the service.
 */
public class KeyPairGenerationInput {

	private final IdHolder operationId;

	private String algorithmOid;

	private KeyPairGenerationAlgorithmParameters algorithmParameters;

	/**
	 * null lets the service choose it.
	 */
	private byte[] keyPairId;

	/**
	 * Its enum name is sent as text, and when validation is on it must not be null.
	 */
	private KeyPairProtection protection;

	/**
	 * In milliseconds, for SIGNATURE_CHALLENGE keys.
	 */
	private long timeToLive;

	/**
	 * The ID object is passed as given to ServiceInvoker, which reads its request and correlation
	 * IDs when the request is sent.
	 */
	public KeyPairGenerationInput(IdHolder operationId) {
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

	public KeyPairGenerationAlgorithmParameters getAlgorithmParameters() {
		return algorithmParameters;
	}

	public void setAlgorithmParameters(KeyPairGenerationAlgorithmParameters algorithmParameters) {
		this.algorithmParameters = algorithmParameters;
	}

	public byte[] getKeyPairId() {
		return keyPairId;
	}

	public void setKeyPairId(byte[] keyPairId) {
		this.keyPairId = keyPairId;
	}

	public KeyPairProtection getProtection() {
		return protection;
	}

	public void setProtection(KeyPairProtection protection) {
		this.protection = protection;
	}

	public long getTimeToLive() {
		return timeToLive;
	}

	public void setTimeToLive(long timeToLive) {
		this.timeToLive = timeToLive;
	}
}
