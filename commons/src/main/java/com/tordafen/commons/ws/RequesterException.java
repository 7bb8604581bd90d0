package com.tordafen.commons.ws;

/**
 * A web service call failed because of the request.
 */
public class RequesterException extends ServiceException {

	private static final long serialVersionUID = 1L;

	public RequesterException(String message) {
		super(message);
	}

	public RequesterException(String message, Throwable cause) {
		super(message, cause);
	}
}
