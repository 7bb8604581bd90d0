/*
 * Holds how WSInvoker reaches a server: a fixed endpoint address, plus a proxy resolver, a TLS
 * socket factory and, from TimeoutParameters, timeouts that can be replaced.
 */
package com.tordafen.commons.net.parameters;

import com.tordafen.commons.net.ProxyResolver;
import com.tordafen.commons.net.ProxyResolving;

import javax.net.ssl.SSLSocketFactory;

/**
 * How a server is reached: its address, proxy, timeouts and, for TLS client authentication, the
 * socket factory.
 */
public class ServerParameters extends TimeoutParameters {

	private final String endpointAddress;
	/**
	 * Defaults to connecting directly.
	 */
	private ProxyResolver proxyResolver = ProxyResolving.NO_PROXY_RESOLVER;
	/**
	 * Null by default, in which case WSInvoker leaves the connection's default socket factory in
	 * place.
	 */
	private SSLSocketFactory sslSocketFactory;

	/**
	 * The address is kept as text and only becomes a URL when WSInvoker is built.
	 */
	public ServerParameters(String endpointAddress) {
		this.endpointAddress = endpointAddress;
	}

	public String getEndpointAddress() {
		return endpointAddress;
	}

	public ProxyResolver getProxyResolver() {
		return proxyResolver;
	}

	public void setProxyResolver(ProxyResolver proxyResolver) {
		this.proxyResolver = proxyResolver;
	}

	public SSLSocketFactory getSslSocketFactory() {
		return sslSocketFactory;
	}

	public void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
		this.sslSocketFactory = sslSocketFactory;
	}
}
