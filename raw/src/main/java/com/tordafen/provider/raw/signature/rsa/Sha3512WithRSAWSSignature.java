package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

/**
 * SHA3-512withRSA uses the COMPUTED digest provider type, paired with its DATA variant.
 */
public class Sha3512WithRSAWSSignature extends WSSignature {

    public Sha3512WithRSAWSSignature() throws GeneralSecurityException {
        super("SHA3-512withRSA", DigestProviderType.COMPUTED);
    }
}
