/*
 * Returns the one location given to the constructor on every call.
 */
package com.tordafen.lpsam.operators.client;

/**
 * A service location that never changes.
 */
public class FixedServiceLocationHolder implements ServiceLocationHolder {

	private final String serviceLocation;

	public FixedServiceLocationHolder(String serviceLocation) {
		this.serviceLocation = serviceLocation;
	}

	@Override
	public String getServiceLocation() {
		return serviceLocation;
	}
}
