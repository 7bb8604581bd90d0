/*
 * Collects the four settings through setters and turns them into an HttpClientOperatorsRegistry on
 * build; the setters may come in any order but must precede build to take effect.
 */
package com.tordafen.lpsam.operators.registry.spi;

import com.tordafen.lpsam.operators.client.ServiceInvoker;
import com.tordafen.lpsam.operators.client.ServiceLocationHolder;
import com.tordafen.lpsam.operators.client.TransportLayerParametersHolder;
import com.tordafen.lpsam.operators.registry.ClientOperatorsRegistry;
import com.tordafen.lpsam.operators.registry.factory.ClientOperatorsRegistryBuilder;

/**
 * Builds the registry of the operators that call the service over HTTP or HTTPS.
 */
public class HttpClientOperatorsRegistryBuilder implements ClientOperatorsRegistryBuilder {

	/**
	 * Fields never set keep their Java defaults, false or null, and build passes them on as they
	 * are.
	 */
	private boolean loggingEnabled;

	private boolean validationEnabled;

	private ServiceLocationHolder serviceLocationHolder;

	private TransportLayerParametersHolder transportLayerParametersHolder;

	@Override
	public void setLoggingEnabled(boolean loggingEnabled) {
		this.loggingEnabled = loggingEnabled;
	}

	@Override
	public void setValidationEnabled(boolean validationEnabled) {
		this.validationEnabled = validationEnabled;
	}

	@Override
	public void setServiceLocationHolder(ServiceLocationHolder serviceLocationHolder) {
		this.serviceLocationHolder = serviceLocationHolder;
	}

	@Override
	public void setTransportLayerParametersHolder(
			TransportLayerParametersHolder transportLayerParametersHolder) {
		this.transportLayerParametersHolder = transportLayerParametersHolder;
	}

	@Override
	public ClientOperatorsRegistry build() {
		// The logging flag and both holders go into a new ServiceInvoker, while the validation
		// flag goes to the registry and from there to each operator; every build makes a fresh
		// invoker, so later setter calls leave registries already built unchanged.
		return new HttpClientOperatorsRegistry(new ServiceInvoker(serviceLocationHolder,
				transportLayerParametersHolder, loggingEnabled), validationEnabled);
	}
}
