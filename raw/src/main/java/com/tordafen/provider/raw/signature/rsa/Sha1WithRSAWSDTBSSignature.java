package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

/**
 * SHA1withRSA uses the DATA digest provider type, paired with its COMPUTED variant.
 */
public class Sha1WithRSAWSDTBSSignature extends WSSignature {

    public Sha1WithRSAWSDTBSSignature() throws GeneralSecurityException {
        super("SHA1withRSA", DigestProviderType.DATA);
    }
}
