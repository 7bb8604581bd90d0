/*
 * Binds WSSignature to NONEwithDSA using the PROVIDED digest type, one of the cases where the
 * constructor still creates a provider.
 */
package com.tordafen.provider.raw.signature.dsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

public class NoneWithDSAWSSignature extends WSSignature {

    public NoneWithDSAWSSignature() throws GeneralSecurityException {
        super("NONEwithDSA", DigestProviderType.PROVIDED);
    }
}
