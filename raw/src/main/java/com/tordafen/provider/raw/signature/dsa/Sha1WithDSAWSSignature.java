/*
 * Binds WSSignature to SHA1withDSA with the COMPUTED digest type, the same type the one-argument
 * constructor uses.
 */
package com.tordafen.provider.raw.signature.dsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

public class Sha1WithDSAWSSignature extends WSSignature {

    public Sha1WithDSAWSSignature() throws GeneralSecurityException {
        super("SHA1withDSA", DigestProviderType.COMPUTED);
    }
}
