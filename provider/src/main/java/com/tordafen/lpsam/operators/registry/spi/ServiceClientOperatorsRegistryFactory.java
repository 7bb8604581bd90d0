package com.tordafen.lpsam.operators.registry.spi;

import com.tordafen.lpsam.operators.registry.factory.ClientOperatorsRegistryBuilder;
import com.tordafen.lpsam.operators.registry.factory.ClientOperatorsRegistryBuilderFactory;

import java.util.Collections;
import java.util.Set;

/**
 * The registry builders of the SAM service's clients. "HTTP" is the only type: operators that
 * call the service over HTTP or HTTPS.
 */
public class ServiceClientOperatorsRegistryFactory implements ClientOperatorsRegistryBuilderFactory {

	public static final String HTTP_TYPE = "HTTP";

	@Override
	public Set<String> getSupportedTypes() {
		return Collections.singleton(HTTP_TYPE);
	}

	@Override
	public ClientOperatorsRegistryBuilder create(String type) {
		if (!HTTP_TYPE.equals(type)) {
			throw new IllegalArgumentException("Unsupported client operators registry type: " + type);
		}
		return new HttpClientOperatorsRegistryBuilder();
	}
}
