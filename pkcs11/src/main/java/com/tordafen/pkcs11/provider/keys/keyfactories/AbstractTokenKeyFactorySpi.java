package com.tordafen.pkcs11.provider.keys.keyfactories;

import com.tordafen.commons.cert.SecurityUtils;
import com.tordafen.pkcs11.provider.keys.spec.TokenPublicKeySpec;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

/**
 * {@link KeyFactorySpi} that turns the public keys of a PKCS#11 token into software JCE public
 * keys. Token private keys never leave the token, so nothing else is converted.
 *
 * @param <K> The type of the native public key.
 * @param <S> The type of the token key spec.
 */
public abstract class AbstractTokenKeyFactorySpi<K extends iaik.pkcs.pkcs11.objects.PublicKey, S extends TokenPublicKeySpec>
    extends KeyFactorySpi {

    protected abstract Class<S> getSpecificTokenKeySpecClass();

    protected abstract Class<K> getSpecificTokenKeyClass();

    protected abstract PublicKey convertFromTokenToJce(K publicKey, String provider) throws GeneralSecurityException;

    @Override
    protected PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
        if (!getSpecificTokenKeySpecClass().isInstance(keySpec)) {
            throw new InvalidKeySpecException("Key spec must be " + getSpecificTokenKeySpecClass().getName());
        }
        iaik.pkcs.pkcs11.objects.PublicKey nativePublicKey = ((TokenPublicKeySpec) keySpec).getNativePublicKey();
        if (!getSpecificTokenKeyClass().isInstance(nativePublicKey)) {
            throw new InvalidKeySpecException("Token key must be " + getSpecificTokenKeyClass().getName());
        }
        try {
            // The JCE key is built by the software provider.
            return convertFromTokenToJce(getSpecificTokenKeyClass().cast(nativePublicKey),
                    SecurityUtils.getProviderName());
        } catch (InvalidKeySpecException e) {
            throw e;
        } catch (GeneralSecurityException e) {
            throw new InvalidKeySpecException(e.getMessage(), e);
        }
    }

    @Override
    protected PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
        throw new InvalidKeySpecException("Token private keys cannot be generated from a key spec");
    }

    @Override
    protected <T extends KeySpec> T engineGetKeySpec(Key key, Class<T> keySpec) throws InvalidKeySpecException {
        throw new InvalidKeySpecException("Key specs of token keys are not supported");
    }

    @Override
    protected Key engineTranslateKey(Key key) throws InvalidKeyException {
        throw new InvalidKeyException("Token keys cannot be translated");
    }
}
