package com.tordafen.lpsam.provider;

import java.security.PrivateKey;

/**
 * Reference to a private key kept by the SAM service: its key pair ID and the challenge every
 * signature needs, with the access policy it was created under. It has no encoding, so it signs
 * only through the service.
 */
public class SAMPrivateKey implements PrivateKey {

	private static final long serialVersionUID = 1L;

	private final transient LPSAMProvider provider;

	private final AccessPolicy accessPolicy;

	private final String algorithm;

	private final byte[] keyPairId;

	private final byte[] signatureChallenge;

	public SAMPrivateKey(LPSAMProvider provider, AccessPolicy accessPolicy,
			String algorithm, byte[] keyPairId, byte[] signatureChallenge) {
		this.provider = provider;
		this.accessPolicy = accessPolicy;
		this.algorithm = algorithm;
		this.keyPairId = keyPairId;
		this.signatureChallenge = signatureChallenge;
	}

	public LPSAMProvider getProvider() {
		return provider;
	}

	public byte[] getKeyPairId() {
		return keyPairId;
	}

	public byte[] getSignatureChallenge() {
		return signatureChallenge;
	}

	@Override
	public String getAlgorithm() {
		return algorithm;
	}

	/**
	 * The key material never leaves the service.
	 */
	@Override
	public String getFormat() {
		return null;
	}

	@Override
	public byte[] getEncoded() {
		return null;
	}
}
