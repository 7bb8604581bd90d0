package com.tordafen.provider.raw.signature.engine;

import com.tordafen.commons.algorithm.LP7AlgoUtils;
import com.tordafen.provider.raw.keystore.WSPrivateKey;
import com.tordafen.provider.raw.util.WSSignatureClient;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.SignatureException;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Signs a digest computed by the caller with the backend of the key given at init: software, PKCS#11
 * token, SAM service or remote service.
 */
public abstract class AbstractRawEngine {

	/**
	 * RSAPSSEngine for the names whose encryption OID is RSASSA-PSS, RSADSAECDSAEngine for the
	 * others.
	 */
	public static AbstractRawEngine newInstance(String signatureAlgorithmName) {
		String encryptionAlgorithmOid = LP7AlgoUtils.getEncryptionAlgorithmOIDFromSignatureAlgorithmOID(
				LP7AlgoUtils.getAlgorithmOID(signatureAlgorithmName));
		if ("1.2.840.113549.1.1.10".equals(encryptionAlgorithmOid)) {
			return new RSAPSSEngine();
		}
		return new RSADSAECDSAEngine(signatureAlgorithmName);
	}

	public abstract void initSignature(PrivateKey privateKey) throws InvalidKeyException;

	public abstract void setParameter(AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException;

	/**
	 * data is the digest, DER-wrapped when computed locally; digestAlgorithmOID is null for the
	 * NONE names.
	 */
	public abstract byte[] generateSignature(byte[] data, String digestAlgorithmOID) throws SignatureException;

	protected void checkPrivateKey(PrivateKey privateKey) throws InvalidKeyException {
		if (privateKey == null) {
			throw new InvalidKeyException("Private key is null");
		}
	}

	protected WSSignatureClient createWSSignatureClient(PrivateKey privateKey) throws IOException {
		return new WSSignatureClient((WSPrivateKey) privateKey);
	}

}
