/*
 * Sets up a WSSignature named RSASSA-PSS with DigestProviderType.COMPUTED and no PSS parameter
 * spec. Any construction failure can only come from the superclass.
 */
package com.tordafen.provider.raw.signature.rsapss;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

public class RawRSAPSSWSSignature extends WSSignature {

    public RawRSAPSSWSSignature() throws GeneralSecurityException {
        super("RSASSA-PSS", DigestProviderType.COMPUTED);
    }
}
