/*
 * Sets up a WSSignature named RSASSA-PSS with DigestProviderType.DATA and no PSS parameter spec.
 * It differs from RawRSAPSSWSSignature only in that constant.
 */
package com.tordafen.provider.raw.signature.rsapss;

import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

public class RawRSAPSSWSDTBSSignature extends WSSignature {

    public RawRSAPSSWSDTBSSignature() throws GeneralSecurityException {
        super("RSASSA-PSS", DigestProviderType.DATA);
    }
}
