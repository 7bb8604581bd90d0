package com.tordafen.lpsam.operators.signature;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Signs with a key pair kept by the service.
 */
public interface SignatureOperator {

	SignatureOutput call(SignatureInput input) throws IOException, GeneralSecurityException;
}
