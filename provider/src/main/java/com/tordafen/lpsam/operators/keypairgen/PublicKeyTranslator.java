package com.tordafen.lpsam.operators.keypairgen;

import java.security.GeneralSecurityException;
import java.security.PublicKey;

/**
 * Turns the public key of a generated key pair, as the service sends it, into a PublicKey.
 */
public interface PublicKeyTranslator {

	/**
	 * @param encoded The DER SubjectPublicKeyInfo.
	 */
	PublicKey translate(String algorithmOid, byte[] encoded) throws GeneralSecurityException;
}
