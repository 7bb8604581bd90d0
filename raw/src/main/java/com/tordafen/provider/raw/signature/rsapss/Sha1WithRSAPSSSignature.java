/*
 * Builds a RawSignature for SHA1withRSAandMGF1, then applies a PSS parameter spec made from the
 * SHA-1 object identifier. If that second step throws, the error is logged and construction still
 * completes.
 */
package com.tordafen.provider.raw.signature.rsapss;

import com.tordafen.commons.algorithm.AlgorithmParametersUtils;
import com.tordafen.commons.utils.LPLogger;
import com.tordafen.provider.raw.signature.RawSignature;

public class Sha1WithRSAPSSSignature extends RawSignature {

    private static final LPLogger logger = LPLogger.getLogger(Sha1WithRSAPSSSignature.class);

    public Sha1WithRSAPSSSignature() {
        super("SHA1withRSAandMGF1");
        // Inicializamos parámetros de la firma
        try {
            // 1.3.14.3.2.26 is the registered SHA-1 OID, which matches the digest in the algorithm
            // name.
            this.setParameter(AlgorithmParametersUtils.createPSSAlgorithmParameterSpec("1.3.14.3.2.26"));
        } catch (Exception ex) {
            // Swallowing the error here means callers get an instance even when the spec was not
            // set.
            logger.warn(ex.getMessage(), ex);
        }
    }
}
