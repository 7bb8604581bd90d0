/*
 * Builds a WSSignature for SHA3-224withRSAandMGF1 with DigestProviderType.DATA, then applies a PSS
 * spec made from the SHA3-224 OID. It differs from Sha3224WithRSAPSSWSSignature only in that
 * constant.
 */
package com.tordafen.provider.raw.signature.rsapss;

import com.tordafen.commons.algorithm.AlgorithmParametersUtils;
import com.tordafen.commons.utils.LPLogger;
import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

public class Sha3224WithRSAPSSWSDTBSSignature extends WSSignature {

    private static final LPLogger logger = LPLogger.getLogger(Sha3224WithRSAPSSWSDTBSSignature.class);

    public Sha3224WithRSAPSSWSDTBSSignature() throws GeneralSecurityException {
        // A GeneralSecurityException thrown by super propagates, because only the spec step below
        // is guarded.
        super("SHA3-224withRSAandMGF1", DigestProviderType.DATA);
        // Inicializamos parámetros de la firma
        try {
            this.setParameter(AlgorithmParametersUtils.createPSSAlgorithmParameterSpec("2.16.840.1.101.3.4.2.7"));
        } catch (Exception ex) {
            // Any Exception from creating or setting the spec is logged at warn and swallowed, so
            // construction still completes.
            logger.warn(ex.getMessage(), ex);
        }
    }
}
