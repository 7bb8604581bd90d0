/*
 * Hands out key pair generation and signature operators that all share the one ServiceInvoker and
 * validation flag fixed at construction; each create call returns a new operator.
 */
package com.tordafen.lpsam.operators.registry.spi;

import com.tordafen.lpsam.operators.client.ServiceInvoker;
import com.tordafen.lpsam.operators.keypairgen.HttpKeyPairGenerationOperator;
import com.tordafen.lpsam.operators.keypairgen.KeyPairGenerationOperator;
import com.tordafen.lpsam.operators.keypairgen.KeyPairTranslator;
import com.tordafen.lpsam.operators.registry.ClientOperatorsRegistry;
import com.tordafen.lpsam.operators.signature.HttpSignatureOperator;
import com.tordafen.lpsam.operators.signature.SignatureOperator;

/**
 * Creates operators that call the service through one invoker.
 */
public class HttpClientOperatorsRegistry implements ClientOperatorsRegistry {

	/**
	 * Every operator made here sends through this same invoker, so they share its service
	 * location, transport settings and logging.
	 */
	private final ServiceInvoker serviceInvoker;

	private final boolean validationEnabled;

	public HttpClientOperatorsRegistry(ServiceInvoker serviceInvoker, boolean validationEnabled) {
		this.serviceInvoker = serviceInvoker;
		this.validationEnabled = validationEnabled;
	}

	@Override
	public KeyPairGenerationOperator createKeyPairGenerationOperator(
			KeyPairTranslator keyPairTranslator) {
		// The translator comes from the caller and is passed on unchanged, next to the shared
		// invoker and flag.
		return new HttpKeyPairGenerationOperator(serviceInvoker, keyPairTranslator,
				validationEnabled);
	}

	@Override
	public SignatureOperator createSignatureOperator() {
		return new HttpSignatureOperator(serviceInvoker, validationEnabled);
	}
}
