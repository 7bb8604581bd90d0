package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

/**
 * SHA1withRSA uses the COMPUTED digest provider type, paired with its DATA variant.
 */
public class Sha1WithRSAWSSignature extends WSSignature {

    public Sha1WithRSAWSSignature() throws GeneralSecurityException {
        super("SHA1withRSA", DigestProviderType.COMPUTED);
    }
}
