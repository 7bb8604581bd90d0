package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

/**
 * SHA512/224withRSA uses the COMPUTED digest provider type, paired with its DATA variant.
 */
public class Sha512224WithRSAWSSignature extends WSSignature {

    public Sha512224WithRSAWSSignature() throws GeneralSecurityException {
        super("SHA512/224withRSA", DigestProviderType.COMPUTED);
    }
}
