package com.tordafen.lpsam.operators;

/**
 * The request ID of one operation and, when it belongs to a wider exchange, its correlation ID.
 */
public final class OperationId implements IdHolder {

	private final String requestId;

	private final String correlationId;

	private OperationId(String requestId, String correlationId) {
		this.requestId = requestId;
		this.correlationId = correlationId;
	}

	public static OperationId getCorrelatedInstance(String requestId, String correlationId) {
		return new OperationId(requestId, correlationId);
	}

	public static OperationId getNotCorrelatedInstance(String requestId) {
		return new OperationId(requestId, null);
	}

	@Override
	public String getRequestId() {
		return requestId;
	}

	@Override
	public String getCorrelationId() {
		return correlationId;
	}
}
