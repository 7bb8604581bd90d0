/*
 * Sets up a WSSignature named NONEwithRSASSA-PSS with DigestProviderType.PROVIDED. Unlike the
 * digest-specific classes, it applies no PSS parameter spec of its own.
 */
package com.tordafen.provider.raw.signature.rsapss;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

public class NoneWithRSAPSSWSSignature extends WSSignature {

    public NoneWithRSAPSSWSSignature() throws GeneralSecurityException {
        super("NONEwithRSASSA-PSS", DigestProviderType.PROVIDED);
    }
}
