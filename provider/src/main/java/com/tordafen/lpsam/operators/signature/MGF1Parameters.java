package com.tordafen.lpsam.operators.signature;

/**
 * The digest of MGF1, named by its OID.
 */
public class MGF1Parameters {

	private String digestAlgorithmOid;

	public String getDigestAlgorithmOid() {
		return digestAlgorithmOid;
	}

	public void setDigestAlgorithmOid(String digestAlgorithmOid) {
		this.digestAlgorithmOid = digestAlgorithmOid;
	}
}
