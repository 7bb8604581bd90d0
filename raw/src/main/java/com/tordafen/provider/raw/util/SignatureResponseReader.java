package com.tordafen.provider.raw.util;

import com.tordafen.commons.ws.ServiceException;
import com.tordafen.fileutils.codecs.BinaryCodecs;

import org.w3c.dom.Element;

/**
 * Reads a SignResponse: checks its result and returns the Base64 SignatureValue, the final
 * signature bytes (DER for DSA and ECDSA).
 */
class SignatureResponseReader extends AbstractResponseReader {

	byte[] read(Element documentElement) throws ServiceException {
		checkResult(extractResult(documentElement));
		String signatureValue = getElementText(documentElement, "SignatureValue");
		if (signatureValue == null) {
			throw new ServiceException("Response without signature value");
		}
		return BinaryCodecs.BASE64.decode(signatureValue);
	}

}
