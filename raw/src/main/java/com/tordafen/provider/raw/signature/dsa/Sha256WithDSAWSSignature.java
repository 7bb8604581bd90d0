/*
 * Binds WSSignature to SHA256withDSA with the COMPUTED digest type, the same type the one-argument
 * constructor uses by default.
 */
package com.tordafen.provider.raw.signature.dsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

public class Sha256WithDSAWSSignature extends WSSignature {

    public Sha256WithDSAWSSignature() throws GeneralSecurityException {
        super("SHA256withDSA", DigestProviderType.COMPUTED);
    }
}
