package com.tordafen.provider.raw.signature.mldsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

/**
 * Pure ML-DSA-87: the data itself is sent and signed unhashed.
 */
public class PureMLDSA87WSDTBSSignature extends WSSignature {

    public PureMLDSA87WSDTBSSignature() throws GeneralSecurityException {
        super("ML-DSA-87", DigestProviderType.DATA);
    }
}
