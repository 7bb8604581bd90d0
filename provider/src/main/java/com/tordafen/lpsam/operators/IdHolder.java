package com.tordafen.lpsam.operators;

/**
 * The IDs that identify an operation to the service. Either may be null.
 */
public interface IdHolder {

	String getRequestId();

	String getCorrelationId();
}
