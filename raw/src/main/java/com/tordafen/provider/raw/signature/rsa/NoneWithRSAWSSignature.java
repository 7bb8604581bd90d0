package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

/**
 * NONEwithRSA uses the PROVIDED digest provider type: the caller's bytes are sent as the digest.
 */
public class NoneWithRSAWSSignature extends WSSignature {

    public NoneWithRSAWSSignature() throws GeneralSecurityException {
        super("NONEwithRSA", DigestProviderType.PROVIDED);
    }
}
