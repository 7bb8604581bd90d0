/*
 * Produces RSA-PSS signatures by routing each request to one of three back ends, chosen when
 * initSignature sees the private key: a java.security.Signature for PKCS#11 token keys or keys
 * that have an encoding, a SAM client, or a WS client. initSignature must run before
 * generateSignature, which otherwise throws SignatureException because no back end is set. PSS
 * parameters given to setParameter are remembered and re-applied on each initSignature, so they
 * may come before or after the key. Truncated SHA-512 digest names are rewritten before they reach
 * the Signature object.
 */
package com.tordafen.provider.raw.signature.engine;

import com.tordafen.commons.cert.SecurityUtils;
import com.tordafen.commons.utils.LPLogger;
import com.tordafen.fileutils.codecs.BinaryCodecs;
import com.tordafen.lpsam.provider.SAMPrivateKey;
import com.tordafen.pkcs11.provider.keys.TokenPrivateKey;
import com.tordafen.pkcs11.provider.signatures.rsapss.NoneRsaPssSignature;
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
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;

class RSAPSSEngine extends AbstractRawEngine {

	private static final LPLogger logger = LPLogger.getLogger(RSAPSSEngine.class);
	/**
	 * Holds the Signature for token keys and also for keys with an encoding; it stays null on the
	 * SAM and WS paths.
	 */
	private Signature hardwarePKCS11Signature;
	private SAMSignatureClient samSignatureClient;
	private WSSignatureClient wsSignatureClient;
	/**
	 * Unlike the three back-end fields, this survives every initSignature call, so parameters
	 * outlive a change of key.
	 */
	private AlgorithmParameterSpec algorithmParameterSpec;

	public RSAPSSEngine() {

	}

	@Override
	public void initSignature(PrivateKey privateKey) throws InvalidKeyException {
		try {
			// Clearing all three first leaves only the newly chosen back end set, which matters
			// because generateSignature uses the first non-null one.
			hardwarePKCS11Signature = null;
			samSignatureClient = null;
			wsSignatureClient = null;
			checkPrivateKey(privateKey);
			// A null encoding sends the key to the type checks below; any key that has an encoding
			// is signed in software instead.
			if (privateKey.getEncoded() == null) {
				if (privateKey instanceof WSPrivateKey) {
					wsSignatureClient = createWSSignatureClient(privateKey);
				} else {
					if (privateKey instanceof TokenPrivateKey) {
						logger.debug("Init PKCS11 signature");
						hardwarePKCS11Signature = new NoneRsaPssSignature();
						hardwarePKCS11Signature.initSign(privateKey);
					} else if (privateKey instanceof SAMPrivateKey) {
						logger.debug("Init SAM signature");
						samSignatureClient = new SAMSignatureClient((SAMPrivateKey) privateKey);
						samSignatureClient.setUsePss(true);
					} else {
						throw new InvalidKeyException("Private key type not supported: " + privateKey.getClass().getName());
					}

				}
			} else {
				logger.debug("Init Soft signature");
				hardwarePKCS11Signature = Signature.getInstance("NONEwithRSASSA-PSS", SecurityUtils.getProviderName());
				hardwarePKCS11Signature.initSign(privateKey);
			}
			// The WS client gets no parameters here; generateSignature passes the stored spec to
			// it on every call.
			if (algorithmParameterSpec != null) {
				if (hardwarePKCS11Signature != null) {
					hardwarePKCS11Signature.setParameter(toBouncyCastleDigestNames(algorithmParameterSpec));
				} else if (samSignatureClient != null) {
					samSignatureClient.setParameters(algorithmParameterSpec);
				}
			}
			logger.debug("Init signature OK");
		}
		catch (Exception e) {
			// Every failure, including an unsupported key type or a rejected parameter, surfaces
			// as InvalidKeyException.
			throw new InvalidKeyException(e.getMessage(), e);
		}

	}

	/**
	 * Bouncy Castle's PSS signature knows the truncated SHA-512 digests only as SHA-512(224) and
	 * SHA-512(256).
	 */
	private static AlgorithmParameterSpec toBouncyCastleDigestNames(AlgorithmParameterSpec params) {
		if (params instanceof PSSParameterSpec) {
			PSSParameterSpec pssParameterSpec = (PSSParameterSpec) params;
			// For example "SHA-512/256" and "SHA512/256" both become "SHA-512(256)", while
			// "SHA-256" does not match and the original spec is returned as is.
			String digestName = pssParameterSpec.getDigestAlgorithm().replaceFirst("^SHA-?512/(224|256)$", "SHA-512($1)");
			if (!digestName.equals(pssParameterSpec.getDigestAlgorithm())) {
				// The MGF1 digest is set to the same rewritten name, so any different MGF1 digest
				// in the input spec is dropped.
				return new PSSParameterSpec(digestName, pssParameterSpec.getMGFAlgorithm(), new MGF1ParameterSpec(digestName),
						pssParameterSpec.getSaltLength(), pssParameterSpec.getTrailerField());
			}
		}
		return params;
	}

	/**
	 * With no back end yet, the spec is only stored and takes effect at the next initSignature.
	 */
	@Override
	public void setParameter(AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException {
		if (hardwarePKCS11Signature != null) {
			hardwarePKCS11Signature.setParameter(toBouncyCastleDigestNames(params));
		} else {
			if (samSignatureClient != null) {
				samSignatureClient.setParameters(params);
			}
		}
		algorithmParameterSpec = params;

	}

	@Override
	public byte[] generateSignature(byte[] data, String digestAlgorithmOID) throws SignatureException {
		try {
			byte[] signatureValue = null;
			logger.debug("Signature of: " + BinaryCodecs.HEX.encode(data));
			if (hardwarePKCS11Signature != null) {
				// The token and SAM paths sign only getHash(), while the WS client receives the
				// whole HashDocument.
				HashDocument hashDocument = new HashDocument(data);
				hardwarePKCS11Signature.update(hashDocument.getHash());
				signatureValue = hardwarePKCS11Signature.sign();
			} else {
				if (samSignatureClient != null) {
					HashDocument hashDocument = new HashDocument(data);
					signatureValue = samSignatureClient.generateSignature(hashDocument.getHash(), digestAlgorithmOID);
				} else {
					if (wsSignatureClient != null) {
						HashDocument document = new HashDocument(data);
						// Only the first entry of the returned list is used as the signature.
						signatureValue = wsSignatureClient.generateSignature(document, digestAlgorithmOID, algorithmParameterSpec).get(0);
					} else {
						throw new SignatureException("Private key type not supported");
					}
				}
			}
			return signatureValue;
		}
		catch (Exception e) {
			logger.debug(e.getMessage(), e);
			throw new SignatureException(e);
		}
	}

}
