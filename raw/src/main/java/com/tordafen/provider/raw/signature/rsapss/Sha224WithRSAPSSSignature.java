/*
 * Builds a RawSignature for SHA224withRSAandMGF1, then applies a PSS parameter spec made from the
 * SHA-224 OID. If that step throws, the error is logged instead of failing construction.
 */
package com.tordafen.provider.raw.signature.rsapss;

import com.tordafen.commons.algorithm.AlgorithmParametersUtils;
import com.tordafen.commons.utils.LPLogger;
import com.tordafen.provider.raw.signature.RawSignature;

public class Sha224WithRSAPSSSignature extends RawSignature {

    private static final LPLogger logger = LPLogger.getLogger(Sha224WithRSAPSSSignature.class);

    public Sha224WithRSAPSSSignature() {
        super("SHA224withRSAandMGF1");
        // Inicializamos parámetros de la firma
        try {
            // 2.16.840.1.101.3.4.2.4 is the registered SHA-224 OID, which matches the digest named
            // in super.
            this.setParameter(AlgorithmParametersUtils.createPSSAlgorithmParameterSpec("2.16.840.1.101.3.4.2.4"));
        } catch (Exception ex) {
            // Nothing is rethrown, so callers receive an instance even when the spec step failed.
            logger.warn(ex.getMessage(), ex);
        }
    }
}
