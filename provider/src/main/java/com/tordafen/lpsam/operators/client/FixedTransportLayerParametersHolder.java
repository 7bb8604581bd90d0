/*
 * Holds the timeouts and SSLContext that the setters store, both null until set; ServiceInvoker
 * skips each null value, so the connection then keeps the JVM's defaults.
 */
package com.tordafen.lpsam.operators.client;

import com.tordafen.commons.net.parameters.TimeoutParameters;

import javax.net.ssl.SSLContext;

/**
 * Transport layer parameters set once, when the provider is configured.
 */
public class FixedTransportLayerParametersHolder implements TransportLayerParametersHolder {

	private TimeoutParameters timeoutParameters;

	private SSLContext sslContext;

	@Override
	public TimeoutParameters getTimeoutParameters() {
		return timeoutParameters;
	}

	public void setTimeoutParameters(TimeoutParameters timeoutParameters) {
		this.timeoutParameters = timeoutParameters;
	}

	@Override
	public SSLContext getSslContext() {
		return sslContext;
	}

	public void setSslContext(SSLContext sslContext) {
		this.sslContext = sslContext;
	}
}
