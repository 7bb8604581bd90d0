/*
 * Binds AbstractTokenKeyFactorySpi to ECDSA: engineGeneratePublic checks the spec and then the
 * native key against the two classes returned here, and hands the cast key to PublicKeyConverter
 * with the software provider name.
 */
package com.tordafen.pkcs11.provider.keys.keyfactories;

import com.tordafen.pkcs11.provider.keys.spec.TokenECDSAPublicKeySpec;

import iaik.pkcs.pkcs11.objects.ECDSAPublicKey;

import java.security.GeneralSecurityException;
import java.security.PublicKey;

/**
 * {@link PublicKey} factory for PKCS#11 native ECDSA public keys from a PKCS#11 token.
 */
public class ECDSATokenKeyFactory
    extends AbstractTokenKeyFactorySpi<ECDSAPublicKey, TokenECDSAPublicKeySpec> {

    @Override
    protected Class<TokenECDSAPublicKeySpec> getSpecificTokenKeySpecClass() {
        return TokenECDSAPublicKeySpec.class;
    }

    @Override
    protected PublicKey convertFromTokenToJce(ECDSAPublicKey publicKey,
        String provider) throws GeneralSecurityException {
        // A GeneralSecurityException thrown here is rewrapped by engineGeneratePublic as an
        // InvalidKeySpecException keeping the cause.
        return PublicKeyConverter.createJCEECDSAPublicKey(publicKey, provider);
    }

    @Override
    protected Class<ECDSAPublicKey> getSpecificTokenKeyClass() {
        return ECDSAPublicKey.class;
    }
}
