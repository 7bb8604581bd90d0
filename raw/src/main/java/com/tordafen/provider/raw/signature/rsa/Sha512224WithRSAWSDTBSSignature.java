package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

/**
 * SHA512/224withRSA uses the DATA digest provider type, paired with its COMPUTED variant.
 */
public class Sha512224WithRSAWSDTBSSignature extends WSSignature {

    public Sha512224WithRSAWSDTBSSignature() throws GeneralSecurityException {
        super("SHA512/224withRSA", DigestProviderType.DATA);
    }
}
