/*
 * Binds WSSignature to SHA512withDSA with the DATA digest-provider type, the counterpart of the
 * COMPUTED class for this name.
 */
package com.tordafen.provider.raw.signature.dsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

public class Sha512WithDSAWSDTBSSignature extends WSSignature {

    public Sha512WithDSAWSDTBSSignature() throws GeneralSecurityException {
        super("SHA512withDSA", DigestProviderType.DATA);
    }
}
