package com.tordafen.provider.raw.util;

/**
 * The Result block of a SignBox response: ResultMajor (Success, RequesterError or
 * ResponderError) and its message.
 */
class WSResult {

	private String resultMajor;
	private String resultMessage;

	WSResult(String resultMajor, String resultMessage) {
		this.resultMajor = resultMajor;
		this.resultMessage = resultMessage;
	}

	String getResultMajor() {
		return resultMajor;
	}

	String getResultMessage() {
		return resultMessage;
	}

}
