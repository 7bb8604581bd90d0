package com.tordafen.commons.net;

import java.net.Proxy;

/**
 * Common proxy resolvers.
 */
public final class ProxyResolving {

	/** Always connects directly. */
	public static final ProxyResolver NO_PROXY_RESOLVER = url -> Proxy.NO_PROXY;

	private ProxyResolving() {
	}
}
