package com.tordafen.lpsam.operators.signature;

/**
 * What the data of a signature request is.
 */
public enum DataType {

	DIGEST_VALUE;

}
