package com.tordafen.commons.net;

import java.net.Proxy;
import java.net.URL;

/**
 * Chooses the proxy through which an address is reached.
 */
public interface ProxyResolver {

	Proxy resolveProxy(URL url);
}
