package com.tordafen.provider.raw.signature.mldsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

/**
 * Pure ML-DSA-65: the data itself is sent and signed unhashed.
 */
public class PureMLDSA65WSDTBSSignature extends WSSignature {

    public PureMLDSA65WSDTBSSignature() throws GeneralSecurityException {
        super("ML-DSA-65", DigestProviderType.DATA);
    }
}
