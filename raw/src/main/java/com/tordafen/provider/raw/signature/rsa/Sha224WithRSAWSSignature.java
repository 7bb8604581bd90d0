package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

/**
 * SHA224withRSA uses the COMPUTED digest provider type, paired with its DATA variant.
 */
public class Sha224WithRSAWSSignature extends WSSignature {

    public Sha224WithRSAWSSignature() throws GeneralSecurityException {
        super("SHA224withRSA", DigestProviderType.COMPUTED);
    }
}
