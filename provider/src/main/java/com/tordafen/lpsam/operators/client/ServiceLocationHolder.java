package com.tordafen.lpsam.operators.client;

/**
 * Where the service is: the base URL to which each operation's path is appended.
 */
public interface ServiceLocationHolder {

	String getServiceLocation();
}
