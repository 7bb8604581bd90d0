package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

/**
 * SHA256withRSA uses the COMPUTED digest provider type, paired with its DATA variant.
 */
public class Sha256WithRSAWSSignature extends WSSignature {

    public Sha256WithRSAWSSignature() throws GeneralSecurityException {
        super("SHA256withRSA", DigestProviderType.COMPUTED);
    }
}
