package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

/**
 * SHA3-512withRSA uses the DATA digest provider type, paired with its COMPUTED variant.
 */
public class Sha3512WithRSAWSDTBSSignature extends WSSignature {

    public Sha3512WithRSAWSDTBSSignature() throws GeneralSecurityException {
        super("SHA3-512withRSA", DigestProviderType.DATA);
    }
}
