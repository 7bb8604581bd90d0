/*
 * Signs a finished digest for one key at a time. initSignature clears all three backend fields and
 * then sets exactly one: a JCA Signature for keys with an encoding, or a service client for
 * WSPrivateKey or SAMPrivateKey keys, which have none. generateSignature gets the hash from a
 * HashDocument and sends it to whichever backend is set. Every failure is rethrown as
 * InvalidKeyException or SignatureException, with the original as its cause.
 */
package com.tordafen.provider.raw.signature.engine;

import com.tordafen.commons.cert.SecurityUtils;
import com.tordafen.commons.utils.LPLogger;
import com.tordafen.lpsam.provider.SAMPrivateKey;
import com.tordafen.provider.raw.keystore.WSPrivateKey;
import com.tordafen.provider.raw.util.HashDocument;
import com.tordafen.provider.raw.util.SAMSignatureClient;
import com.tordafen.provider.raw.util.WSSignatureClient;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.AlgorithmParameterSpec;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DigestInfo;

/**
 * RSA PKCS#1 v1.5, DSA and ECDSA signing of a digest, with the backend picked by key type in
 * initSignature as RSAPSSEngine does. Software keys sign with Bouncy Castle's NONEwith algorithm
 * named after the signature (RSA over the DigestInfo, DSA and ECDSA over the digest).
 */
class RSADSAECDSAEngine extends AbstractRawEngine {

	private static final LPLogger logger = LPLogger.getLogger(RSADSAECDSAEngine.class);
	/**
	 * After a successful init, exactly one of the three backend fields below is non-null.
	 */
	private final String softwareAlgorithmName;
	private Signature softwareSignature;
	private SAMSignatureClient samSignatureClient;
	private WSSignatureClient wsSignatureClient;

	RSADSAECDSAEngine(String signatureAlgorithmName) {
		// "SHA256withECDSA" gives "NONEwithECDSA".
		softwareAlgorithmName = "NONE" + signatureAlgorithmName.substring(signatureAlgorithmName.toLowerCase().indexOf("with"));
	}

	@Override
	public void initSignature(PrivateKey privateKey) throws InvalidKeyException {
		try {
			// Clearing first means a failed init leaves no backend, so a later sign fails and does
			// not use the previous key.
			softwareSignature = null;
			samSignatureClient = null;
			wsSignatureClient = null;
			checkPrivateKey(privateKey);
			// A null encoding marks a key whose material is held elsewhere, which WSPrivateKey
			// always reports.
			if (privateKey.getEncoded() == null) {
				if (privateKey instanceof WSPrivateKey) {
					wsSignatureClient = createWSSignatureClient(privateKey);
				} else if (privateKey instanceof SAMPrivateKey) {
					logger.debug("Init SAM signature");
					samSignatureClient = new SAMSignatureClient((SAMPrivateKey) privateKey);
				} else {
					throw new InvalidKeyException("Private key type not supported: " + privateKey.getClass().getName());
				}
			} else {
				logger.debug("Init Soft signature");
				softwareSignature = Signature.getInstance(softwareAlgorithmName, SecurityUtils.getProviderName());
				softwareSignature.initSign(privateKey);
			}
		}
		catch (Exception e) {
			// Errors from lookup or initSign, such as an unknown algorithm, are wrapped here as
			// well.
			throw new InvalidKeyException(e.getMessage(), e);
		}
	}

	@Override
	public void setParameter(AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException {
		// Null is accepted and does nothing; any real spec is rejected, and RawSignature checks
		// this before it changes its digest.
		if (params != null) {
			throw new InvalidAlgorithmParameterException("No parameters supported for " + softwareAlgorithmName);
		}
	}

	@Override
	public byte[] generateSignature(byte[] data, String digestAlgorithmOID) throws SignatureException {
		try {
			byte[] hash = new HashDocument(data).getHash();
			if (softwareSignature != null) {
				// PKCS#1 v1.5 signs the DigestInfo; NONEwithRSA (no OID) signs the caller's bytes as given.
				if (softwareAlgorithmName.endsWith("RSA") && digestAlgorithmOID != null) {
					// The DigestInfo is a DER SEQUENCE of the AlgorithmIdentifier, with the digest
					// OID and NULL parameters, followed by the hash as an OCTET STRING.
					hash = new DigestInfo(new AlgorithmIdentifier(new ASN1ObjectIdentifier(digestAlgorithmOID), DERNull.INSTANCE),
							hash).getEncoded();
				}
				softwareSignature.update(hash);
				return softwareSignature.sign();
			}
			if (samSignatureClient != null) {
				return samSignatureClient.generateSignature(hash, digestAlgorithmOID);
			}
			if (wsSignatureClient != null) {
				// The WS client gets the HashDocument itself, not the extracted hash, and returns
				// a list whose first entry is used.
				return wsSignatureClient.generateSignature(new HashDocument(data), digestAlgorithmOID, null).get(0);
			}
			// Reached only when no init has succeeded.
			throw new SignatureException("Private key type not supported");
		}
		catch (Exception e) {
			logger.debug(e.getMessage(), e);
			// Every exception, including a SignatureException thrown above, is wrapped once more,
			// and the original is kept as the cause.
			throw new SignatureException(e.getMessage(), e);
		}
	}

}
