/*
 * Binds WSSignature to SHA3-512withDSA with the DATA digest-provider type, the counterpart of the
 * COMPUTED class for this name.
 */
package com.tordafen.provider.raw.signature.dsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

public class Sha3512WithDSAWSDTBSSignature extends WSSignature {

    public Sha3512WithDSAWSDTBSSignature() throws GeneralSecurityException {
        super("SHA3-512withDSA", DigestProviderType.DATA);
    }
}
