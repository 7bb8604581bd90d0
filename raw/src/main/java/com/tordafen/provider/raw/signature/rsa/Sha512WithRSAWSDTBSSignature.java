package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

/**
 * SHA512withRSA uses the DATA digest provider type, paired with its COMPUTED variant.
 */
public class Sha512WithRSAWSDTBSSignature extends WSSignature {

    public Sha512WithRSAWSDTBSSignature() throws GeneralSecurityException {
        super("SHA512withRSA", DigestProviderType.DATA);
    }
}
