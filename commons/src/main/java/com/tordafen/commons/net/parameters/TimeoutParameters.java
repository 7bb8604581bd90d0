/*
 * Connection and read timeouts, in milliseconds, that WSInvoker passes to HttpURLConnection.
 */
package com.tordafen.commons.net.parameters;

/**
 * Connection and read timeouts, in milliseconds.
 */
public class TimeoutParameters {

	/**
	 * Both default to 0, which HttpURLConnection treats as no timeout.
	 */
	private int connectionTimeout;
	private int readTimeout;

	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	public void setConnectionTimeout(int connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}

	public int getReadTimeout() {
		return readTimeout;
	}

	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}
}
