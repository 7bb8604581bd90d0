/*
 * Adapts the generic token key factory to ML-DSA: the two class accessors supply the token key
 * type and key spec type it handles, and the conversion hook turns a token ML-DSA public key into
 * a JCE key through PublicKeyConverter.
 */
package com.tordafen.pkcs11.provider.keys.keyfactories;

import com.tordafen.pkcs11.provider.keys.spec.TokenMLDSAPublicKeySpec;

import iaik.pkcs.pkcs11.objects.MLDSAPublicKey;

import java.security.GeneralSecurityException;
import java.security.PublicKey;

/**
 * {@link PublicKey} factory for PKCS#11 native ML-DSA public keys from a PKCS#11 token.
 * 
 * 
 */
public class MLDSATokenKeyFactory
	extends AbstractTokenKeyFactorySpi<MLDSAPublicKey, TokenMLDSAPublicKeySpec> {

    @Override
    protected Class<TokenMLDSAPublicKeySpec> getSpecificTokenKeySpecClass() {
	return TokenMLDSAPublicKeySpec.class;
    }

    @Override
    protected PublicKey convertFromTokenToJce(MLDSAPublicKey publicKey,
	    String provider) throws GeneralSecurityException {
	// The converter wraps every failure, an unknown parameter set included, in an
	// InvalidKeySpecException.
	return PublicKeyConverter.createJCEMLDSAPublicKey(
		publicKey, provider);
    }

    @Override
    protected Class<MLDSAPublicKey> getSpecificTokenKeyClass() {
	return MLDSAPublicKey.class;
    }
}
