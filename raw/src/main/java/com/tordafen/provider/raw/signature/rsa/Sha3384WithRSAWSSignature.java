package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

/**
 * SHA3-384withRSA uses the COMPUTED digest provider type, paired with its DATA variant.
 */
public class Sha3384WithRSAWSSignature extends WSSignature {

    public Sha3384WithRSAWSSignature() throws GeneralSecurityException {
        super("SHA3-384withRSA", DigestProviderType.COMPUTED);
    }
}
