/*
 * Binds WSSignature to SHA512withDSA with the COMPUTED digest type, the same type the one-argument
 * constructor uses by default.
 */
package com.tordafen.provider.raw.signature.dsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

public class Sha512WithDSAWSSignature extends WSSignature {

    public Sha512WithDSAWSSignature() throws GeneralSecurityException {
        super("SHA512withDSA", DigestProviderType.COMPUTED);
    }
}
