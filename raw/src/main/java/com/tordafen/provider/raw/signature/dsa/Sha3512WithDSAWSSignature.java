/*
 * Binds WSSignature to SHA3-512withDSA with the COMPUTED digest type, the same type the
 * one-argument constructor uses by default.
 */
package com.tordafen.provider.raw.signature.dsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

public class Sha3512WithDSAWSSignature extends WSSignature {

    public Sha3512WithDSAWSSignature() throws GeneralSecurityException {
        super("SHA3-512withDSA", DigestProviderType.COMPUTED);
    }
}
