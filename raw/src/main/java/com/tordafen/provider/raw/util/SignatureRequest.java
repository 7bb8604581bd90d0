/*
 * Holds six request values behind package-private accessors that only assign and return. Nothing
 * is checked, so an unset field reads as null. When the object is refilled, any field not set
 * again keeps the value from the previous document.
 */
package com.tordafen.provider.raw.util;

import java.security.spec.AlgorithmParameterSpec;

/**
 * What SignatureRequestFactory puts in one SignRequest. It caches nothing, so it can be refilled
 * for the next document.
 */
class SignatureRequest {

	private String digestAlgorithmOID;
	private AlgorithmParameterSpec algorithmParameters;
	private DataType dataType;
	/**
	 * The array is stored as given, not copied, so later changes the caller makes to it show
	 * through getData.
	 */
	private byte[] data;
	private String fileName;
	private String mimeType;

	String getDigestAlgorithmOID() {
		return digestAlgorithmOID;
	}

	void setDigestAlgorithmOID(String digestAlgorithmOID) {
		this.digestAlgorithmOID = digestAlgorithmOID;
	}

	AlgorithmParameterSpec getAlgorithmParameters() {
		return algorithmParameters;
	}

	void setAlgorithmParameters(AlgorithmParameterSpec algorithmParameters) {
		this.algorithmParameters = algorithmParameters;
	}

	DataType getDataType() {
		return dataType;
	}

	void setDataType(DataType dataType) {
		this.dataType = dataType;
	}

	byte[] getData() {
		return data;
	}

	void setData(byte[] data) {
		this.data = data;
	}

	String getFileName() {
		return fileName;
	}

	void setFileName(String fileName) {
		this.fileName = fileName;
	}

	String getMimeType() {
		return mimeType;
	}

	void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

}
