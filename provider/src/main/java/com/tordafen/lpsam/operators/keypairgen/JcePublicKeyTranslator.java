/*
 * Turns a DER SubjectPublicKeyInfo into a PublicKey with the default RSA KeyFactory, but only when
 * the OID is rsaEncryption; every other OID is refused.
 */
package com.tordafen.lpsam.operators.keypairgen;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

/**
 * Gives plain JCE public keys. Only RSA keys are known.
 */
public enum JcePublicKeyTranslator implements PublicKeyTranslator {

	INSTANCE;

	private static final String RSA_OID = "1.2.840.113549.1.1.1";

	@Override
	public PublicKey translate(String algorithmOid, byte[] encoded)
			throws GeneralSecurityException {
		// A null OID also fails the equals test and is refused with NoSuchAlgorithmException.
		if (!RSA_OID.equals(algorithmOid)) {
			throw new NoSuchAlgorithmException("Unsupported key algorithm: " + algorithmOid);
		}
		return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
	}
}
