package com.tordafen.provider.raw.signature;

import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;

/**
 * Common base of the raw signatures. They only sign: verification is left to the JDK or Bouncy
 * Castle, and the deprecated string parameters are not supported.
 */
public abstract class BaseRawSignature extends Signature {

    protected BaseRawSignature(String algorithm) {
        super(algorithm);
    }

    @Override
    protected void engineInitVerify(PublicKey publicKey) throws InvalidKeyException {
        throw new UnsupportedOperationException("Verification not supported by " + getAlgorithm());
    }

    @Override
    protected boolean engineVerify(byte[] signature) throws SignatureException {
        throw new UnsupportedOperationException("Verification not supported by " + getAlgorithm());
    }

    @Override
    @Deprecated
    protected void engineSetParameter(String param, Object value) throws InvalidParameterException {
        throw new UnsupportedOperationException("engineSetParameter unsupported");
    }

    @Override
    @Deprecated
    protected Object engineGetParameter(String param) throws InvalidParameterException {
        throw new UnsupportedOperationException("engineGetParameter unsupported");
    }
}
