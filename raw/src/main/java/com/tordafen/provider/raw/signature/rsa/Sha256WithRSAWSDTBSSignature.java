package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

/**
 * SHA256withRSA uses the DATA digest provider type, paired with its COMPUTED variant.
 */
public class Sha256WithRSAWSDTBSSignature extends WSSignature {

    public Sha256WithRSAWSDTBSSignature() throws GeneralSecurityException {
        super("SHA256withRSA", DigestProviderType.DATA);
    }
}
