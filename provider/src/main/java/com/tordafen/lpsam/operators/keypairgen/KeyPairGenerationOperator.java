package com.tordafen.lpsam.operators.keypairgen;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Generates a key pair in the service.
 */
public interface KeyPairGenerationOperator {

	KeyPairGenerationOutput call(KeyPairGenerationInput input)
			throws IOException, GeneralSecurityException;
}
