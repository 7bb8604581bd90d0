package com.tordafen.lpsam.operators.registry.factory;

import com.tordafen.lpsam.operators.client.ServiceLocationHolder;
import com.tordafen.lpsam.operators.client.TransportLayerParametersHolder;
import com.tordafen.lpsam.operators.registry.ClientOperatorsRegistry;

/**
 * Gathers the settings of a registry, then builds it.
 */
public interface ClientOperatorsRegistryBuilder {

	/**
	 * When enabled, the operators log each call.
	 */
	void setLoggingEnabled(boolean loggingEnabled);

	/**
	 * When enabled, the operators check their input before sending it, and the reply.
	 */
	void setValidationEnabled(boolean validationEnabled);

	void setServiceLocationHolder(ServiceLocationHolder serviceLocationHolder);

	void setTransportLayerParametersHolder(
			TransportLayerParametersHolder transportLayerParametersHolder);

	ClientOperatorsRegistry build();
}
