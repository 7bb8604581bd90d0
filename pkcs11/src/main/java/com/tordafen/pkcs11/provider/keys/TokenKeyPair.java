package com.tordafen.pkcs11.provider.keys;

import com.tordafen.commons.cert.SecurityUtils;
import com.tordafen.pkcs11.i18n.PKCS11AttributeExtractor;
import com.tordafen.pkcs11.provider.keys.keyfactories.PublicKeyConverter;
import com.tordafen.pkcs11.token.LPToken;

import iaik.pkcs.pkcs11.objects.MLDSAPublicKey;
import iaik.pkcs.pkcs11.objects.PrivateKey;
import iaik.pkcs.pkcs11.objects.PublicKey;

import java.security.GeneralSecurityException;
import java.security.KeyPair;

/**
 * A key pair generated on a PKCS#11 token: the two native objects and the token that holds them.
 */
public class TokenKeyPair {

    private final LPToken token;
    private final PublicKey nativePublicKey;
    private final PrivateKey nativePrivateKey;

    /**
     * @param token The token that holds the keys.
     * @param nativePublicKey The token public key.
     * @param nativePrivateKey The token private key.
     */
    public TokenKeyPair(LPToken token, PublicKey nativePublicKey, PrivateKey nativePrivateKey) {
        this.token = token;
        this.nativePublicKey = nativePublicKey;
        this.nativePrivateKey = nativePrivateKey;
    }

    /**
     * @return The key pair id, the hex id of the public key.
     */
    public String getId() {
        return PKCS11AttributeExtractor.getByteArrayHexString(nativePublicKey.getId());
    }

    public LPToken getToken() {
        return token;
    }

    public PublicKey getNativePublicKey() {
        return nativePublicKey;
    }

    public PrivateKey getNativePrivateKey() {
        return nativePrivateKey;
    }

    /**
     * The public key is rebuilt in software; the private key stays on the token.
     * @return The JCE key pair: a software public key and a {@link TokenPrivateKey}.
     * @throws GeneralSecurityException If the public key cannot be converted.
     */
    public KeyPair toJceKeyPair() throws GeneralSecurityException {
        java.security.PublicKey jcePublicKey;
        // createJCEPublicKey converts RSA and EC keys only.
        if (nativePublicKey instanceof MLDSAPublicKey) {
            jcePublicKey = PublicKeyConverter.createJCEMLDSAPublicKey((MLDSAPublicKey) nativePublicKey,
                    SecurityUtils.getProviderName());
        } else {
            jcePublicKey = PublicKeyConverter.createJCEPublicKey(nativePublicKey, SecurityUtils.getProviderName());
        }
        return new KeyPair(jcePublicKey, new TokenPrivateKey(this));
    }
}
