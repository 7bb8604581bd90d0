package com.tordafen.lpsam.operators.keypairgen;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;

/**
 * Turns the reference to the private key of a generated key pair into a PrivateKey.
 */
public interface PrivateKeyTranslator {

	PrivateKey translate(String algorithmOid, byte[] keyPairId, byte[] signatureChallenge)
			throws GeneralSecurityException;
}
