package com.tordafen.lpsam.provider;

/**
 * What the holder of a SAM private key may do with it.
 */
public enum AccessPolicy {

	READ_WRITE;

}
