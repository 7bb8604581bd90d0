package com.tordafen.provider.raw.signature.rsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

/**
 * SHA512/256withRSA uses the DATA digest provider type, paired with its COMPUTED variant.
 */
public class Sha512256WithRSAWSDTBSSignature extends WSSignature {

    public Sha512256WithRSAWSDTBSSignature() throws GeneralSecurityException {
        super("SHA512/256withRSA", DigestProviderType.DATA);
    }
}
