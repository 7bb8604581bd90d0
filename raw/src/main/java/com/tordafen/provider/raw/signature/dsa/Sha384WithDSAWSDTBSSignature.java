/*
 * Binds WSSignature to SHA384withDSA with the DATA digest-provider type, the counterpart of the
 * COMPUTED class for this name.
 */
package com.tordafen.provider.raw.signature.dsa;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

public class Sha384WithDSAWSDTBSSignature extends WSSignature {

    public Sha384WithDSAWSDTBSSignature() throws GeneralSecurityException {
        super("SHA384withDSA", DigestProviderType.DATA);
    }
}
