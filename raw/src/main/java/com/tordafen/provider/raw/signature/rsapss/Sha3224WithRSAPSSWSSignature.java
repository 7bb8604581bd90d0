/*
 * Builds a WSSignature for SHA3-224withRSAandMGF1 with DigestProviderType.COMPUTED, then applies a
 * PSS spec made from the SHA3-224 OID. It differs from the WSDTBS sibling only in that constant.
 */
package com.tordafen.provider.raw.signature.rsapss;

import com.tordafen.commons.algorithm.AlgorithmParametersUtils;
import com.tordafen.commons.utils.LPLogger;
import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

public class Sha3224WithRSAPSSWSSignature extends WSSignature {

    private static final LPLogger logger = LPLogger.getLogger(Sha3224WithRSAPSSWSSignature.class);

    public Sha3224WithRSAPSSWSSignature() throws GeneralSecurityException {
        // If super throws GeneralSecurityException, the constructor aborts before setParameter
        // runs.
        super("SHA3-224withRSAandMGF1", DigestProviderType.COMPUTED);
        // Inicializamos parámetros de la firma
        try {
            this.setParameter(AlgorithmParametersUtils.createPSSAlgorithmParameterSpec("2.16.840.1.101.3.4.2.7"));
        } catch (Exception ex) {
            // The exception is logged and dropped, so a failed spec step does not stop the
            // instance from being created.
            logger.warn(ex.getMessage(), ex);
        }
    }
}
