package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

/**
 * SHA224withRSA uses the DATA digest provider type, paired with its COMPUTED variant.
 */
public class Sha224WithRSAWSDTBSSignature extends WSSignature {

    public Sha224WithRSAWSDTBSSignature() throws GeneralSecurityException {
        super("SHA224withRSA", DigestProviderType.DATA);
    }
}
