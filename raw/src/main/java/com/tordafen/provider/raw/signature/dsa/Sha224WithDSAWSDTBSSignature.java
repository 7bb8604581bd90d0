/*
 * Binds WSSignature to SHA224withDSA with the DATA digest-provider type, the counterpart of the
 * COMPUTED class for this name.
 */
package com.tordafen.provider.raw.signature.dsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

public class Sha224WithDSAWSDTBSSignature extends WSSignature {

    public Sha224WithDSAWSDTBSSignature() throws GeneralSecurityException {
        super("SHA224withDSA", DigestProviderType.DATA);
    }
}
