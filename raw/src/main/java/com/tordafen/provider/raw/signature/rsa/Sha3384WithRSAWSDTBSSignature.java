package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

/**
 * SHA3-384withRSA uses the DATA digest provider type, paired with its COMPUTED variant.
 */
public class Sha3384WithRSAWSDTBSSignature extends WSSignature {

    public Sha3384WithRSAWSDTBSSignature() throws GeneralSecurityException {
        super("SHA3-384withRSA", DigestProviderType.DATA);
    }
}
