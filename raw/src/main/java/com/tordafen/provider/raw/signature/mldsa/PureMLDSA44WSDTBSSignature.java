package com.tordafen.provider.raw.signature.mldsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

/**
 * Pure ML-DSA-44: the data itself is sent and signed unhashed.
 */
public class PureMLDSA44WSDTBSSignature extends WSSignature {

    public PureMLDSA44WSDTBSSignature() throws GeneralSecurityException {
        super("ML-DSA-44", DigestProviderType.DATA);
    }
}
