package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

/**
 * SHA3-256withRSA uses the COMPUTED digest provider type, paired with its DATA variant.
 */
public class Sha3256WithRSAWSSignature extends WSSignature {

    public Sha3256WithRSAWSSignature() throws GeneralSecurityException {
        super("SHA3-256withRSA", DigestProviderType.COMPUTED);
    }
}
