package com.tordafen.provider.raw;

/**
 * Every constant needs an entry in each signature implementations table, or its lookup returns
 * null.
 */
public enum ProviderType { 
	LOCAL, // Local
	WS, // Web Service
	WS_DTBS; // Web Service (raw dtbs)
}
