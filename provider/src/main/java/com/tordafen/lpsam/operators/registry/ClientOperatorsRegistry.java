package com.tordafen.lpsam.operators.registry;

import com.tordafen.lpsam.operators.keypairgen.KeyPairGenerationOperator;
import com.tordafen.lpsam.operators.keypairgen.KeyPairTranslator;
import com.tordafen.lpsam.operators.signature.SignatureOperator;

/**
 * Creates the client operators, which all share the registry's service location, transport
 * layer parameters, logging and validation settings.
 */
public interface ClientOperatorsRegistry {

	/**
	 * @param keyPairTranslator Turns the service's reply into the generated KeyPair.
	 */
	KeyPairGenerationOperator createKeyPairGenerationOperator(KeyPairTranslator keyPairTranslator);

	SignatureOperator createSignatureOperator();
}
