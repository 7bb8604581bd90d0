/*
 * Binds WSSignature to SHA3-256withDSA with the DATA digest-provider type, the counterpart of the
 * COMPUTED class for this name.
 */
package com.tordafen.provider.raw.signature.dsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

public class Sha3256WithDSAWSDTBSSignature extends WSSignature {

    public Sha3256WithDSAWSDTBSSignature() throws GeneralSecurityException {
        super("SHA3-256withDSA", DigestProviderType.DATA);
    }
}
