package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

/**
 * SHA3-224withRSA uses the DATA digest provider type, paired with its COMPUTED variant.
 */
public class Sha3224WithRSAWSDTBSSignature extends WSSignature {

    public Sha3224WithRSAWSDTBSSignature() throws GeneralSecurityException {
        super("SHA3-224withRSA", DigestProviderType.DATA);
    }
}
