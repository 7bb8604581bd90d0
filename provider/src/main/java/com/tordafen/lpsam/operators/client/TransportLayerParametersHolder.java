package com.tordafen.lpsam.operators.client;

import com.tordafen.commons.net.parameters.TimeoutParameters;

import javax.net.ssl.SSLContext;

/**
 * The timeouts and, for mutual TLS, the SSLContext of the connections to the service.
 */
public interface TransportLayerParametersHolder {

	TimeoutParameters getTimeoutParameters();

	/**
	 * @return null when the JVM's default TLS settings apply.
	 */
	SSLContext getSslContext();
}
