/*
 * Builds a WSSignature for SHA1withRSAandMGF1 with DigestProviderType.DATA, then applies a PSS
 * spec made from the SHA-1 OID. It differs from Sha1WithRSAPSSWSSignature only in that constant.
 */
package com.tordafen.provider.raw.signature.rsapss;

import com.tordafen.commons.algorithm.AlgorithmParametersUtils;
import com.tordafen.commons.utils.LPLogger;
import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

public class Sha1WithRSAPSSWSDTBSSignature extends WSSignature {

    private static final LPLogger logger = LPLogger.getLogger(Sha1WithRSAPSSWSDTBSSignature.class);

    public Sha1WithRSAPSSWSDTBSSignature() throws GeneralSecurityException {
        // A GeneralSecurityException from super propagates to the caller, because only the later
        // spec step is inside the try.
        super("SHA1withRSAandMGF1", DigestProviderType.DATA);
        // Inicializamos parámetros de la firma
        try {
            this.setParameter(AlgorithmParametersUtils.createPSSAlgorithmParameterSpec("1.3.14.3.2.26"));
        } catch (Exception ex) {
            // Every Exception from building or setting the spec is logged at warn and dropped, so
            // the constructor returns normally.
            logger.warn(ex.getMessage(), ex);
        }
    }
}
