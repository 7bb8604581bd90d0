/*
 * Binds AbstractTokenKeyFactorySpi to RSA: the base class validates the spec class, then the
 * native key class, both supplied here, before this converter builds the software public key.
 */
package com.tordafen.pkcs11.provider.keys.keyfactories;

import com.tordafen.pkcs11.provider.keys.spec.TokenRSAPublicKeySpec;

import iaik.pkcs.pkcs11.objects.RSAPublicKey;

import java.security.GeneralSecurityException;
import java.security.PublicKey;

/**
 * {@link PublicKey} factory for PKCS#11 native RSA public keys from a PKCS#11 token.
 */
public class RSATokenKeyFactory
    extends AbstractTokenKeyFactorySpi<RSAPublicKey, TokenRSAPublicKeySpec> {

    @Override
    protected Class<TokenRSAPublicKeySpec> getSpecificTokenKeySpecClass() {
        return TokenRSAPublicKeySpec.class;
    }

    @Override
    protected PublicKey convertFromTokenToJce(RSAPublicKey publicKey,
        String provider) throws GeneralSecurityException {
        return PublicKeyConverter.createJCERSAPublicKey(publicKey, provider);
    }

    @Override
    protected Class<RSAPublicKey> getSpecificTokenKeyClass() {
        // A native key of any other class fails the isInstance check in engineGeneratePublic and
        // is rejected before conversion.
        return RSAPublicKey.class;
    }
}
