/*
 * Carries the settings for a web-service provider: the endpoint address, a proxy resolver,
 * connection and read timeouts, and the ProviderType derived from the data type.
 */
package com.tordafen.provider.raw;

import com.tordafen.commons.net.ProxyResolver;
import com.tordafen.commons.net.ProxyResolving;

public class WSRawProviderParameters implements RawProviderParameters {

	private ProviderType providerType;
	private ProxyResolver proxyResolver;
	private int connectionTimeout;
	private int readTimeout;
	private String rawProviderEndpointAddress;

	public WSRawProviderParameters(final String endpointAddress) {
		// Defaults to DIGEST, which yields ProviderType.WS.
		this(WSDataType.DIGEST, endpointAddress);
	}

	public WSRawProviderParameters(final WSDataType dataType, final String endpointAddress) {
		// Only DIGEST maps to WS. DATA_TO_BE_SIGNED, and also a null dataType, map to WS_DTBS.
		this.providerType = dataType == WSDataType.DIGEST ? ProviderType.WS : ProviderType.WS_DTBS;
		this.proxyResolver = ProxyResolving.NO_PROXY_RESOLVER;
		this.rawProviderEndpointAddress = endpointAddress;
		// Both timeouts start at 30000. The setters store any value without checks, including zero
		// or negative values.
		this.connectionTimeout = 30000;
		this.readTimeout = 30000;
	}

	public ProxyResolver getProxyResolver() {
		return proxyResolver;
	}

	public void setProxyResolver(ProxyResolver proxyResolver) {
		this.proxyResolver = proxyResolver;
	}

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

	public String getRawProviderEndpointAddress() {
		return rawProviderEndpointAddress;
	}

	@Override
	public ProviderType getType() {
		return this.providerType;
	}

}
