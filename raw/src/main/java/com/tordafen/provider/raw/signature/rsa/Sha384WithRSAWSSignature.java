package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

/**
 * SHA384withRSA uses the COMPUTED digest provider type, paired with its DATA variant.
 */
public class Sha384WithRSAWSSignature extends WSSignature {

    public Sha384WithRSAWSSignature() throws GeneralSecurityException {
        super("SHA384withRSA", DigestProviderType.COMPUTED);
    }
}
