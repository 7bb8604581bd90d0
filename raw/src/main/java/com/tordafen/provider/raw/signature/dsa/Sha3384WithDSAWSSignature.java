/*
 * Binds WSSignature to SHA3-384withDSA with the COMPUTED digest type, the same type the
 * one-argument constructor uses by default.
 */
package com.tordafen.provider.raw.signature.dsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

public class Sha3384WithDSAWSSignature extends WSSignature {

    public Sha3384WithDSAWSSignature() throws GeneralSecurityException {
        super("SHA3-384withDSA", DigestProviderType.COMPUTED);
    }
}
