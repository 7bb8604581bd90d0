package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

/**
 * SHA512withRSA uses the COMPUTED digest provider type, paired with its DATA variant.
 */
public class Sha512WithRSAWSSignature extends WSSignature {

    public Sha512WithRSAWSSignature() throws GeneralSecurityException {
        super("SHA512withRSA", DigestProviderType.COMPUTED);
    }
}
