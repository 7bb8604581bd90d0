package com.tordafen.provider.raw.util;

import com.tordafen.commons.ws.RequesterException;
import com.tordafen.commons.ws.ServiceException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the Result block that every SignBox response carries below its document element.
 */
abstract class AbstractResponseReader {

	static final String SUCCESS = "Success";
	static final String REQUESTER_ERROR = "RequesterError";

	WSResult extractResult(Element documentElement) throws ServiceException {
		String resultMajor = getElementText(documentElement, "ResultMajor");
		if (resultMajor == null) {
			throw new ServiceException("Response without result");
		}
		return new WSResult(resultMajor, getElementText(documentElement, "ResultMessage"));
	}

	/**
	 * Anything but Success fails: RequesterError as RequesterException, the rest as
	 * ServiceException, both with the service's message.
	 */
	void checkResult(WSResult result) throws ServiceException {
		if (SUCCESS.equals(result.getResultMajor())) {
			return;
		}
		String message = result.getResultMajor() + ": " + result.getResultMessage();
		if (REQUESTER_ERROR.equals(result.getResultMajor())) {
			throw new RequesterException(message);
		}
		throw new ServiceException(message);
	}

	/**
	 * Text of the first element with this local name, in any namespace; null if there is none.
	 */
	String getElementText(Element documentElement, String localName) {
		NodeList nodes = documentElement.getElementsByTagNameNS("*", localName);
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
	}

}
