package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

/**
 * SHA384withRSA uses the DATA digest provider type, paired with its COMPUTED variant.
 */
public class Sha384WithRSAWSDTBSSignature extends WSSignature {

    public Sha384WithRSAWSDTBSSignature() throws GeneralSecurityException {
        super("SHA384withRSA", DigestProviderType.DATA);
    }
}
