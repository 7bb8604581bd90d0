/*
 * Names RawSignature after RSA-PSS with MGF1 and applies a PSS spec built from the OID passed to
 * AlgorithmParametersUtils. This variant takes no digest provider type.
 */
package com.tordafen.provider.raw.signature.rsapss;

import com.tordafen.commons.algorithm.AlgorithmParametersUtils;
import com.tordafen.commons.utils.LPLogger;
import com.tordafen.provider.raw.signature.RawSignature;

public class Sha512224WithRSAPSSSignature extends RawSignature {

  private static final LPLogger logger = LPLogger.getLogger(Sha512224WithRSAPSSSignature.class);


  public Sha512224WithRSAPSSSignature() {
    super("SHA512/224withRSAandMGF1");
    // A failure here is logged and swallowed, so the constructor still returns normally.
    try {
      setParameter(AlgorithmParametersUtils.createPSSAlgorithmParameterSpec("2.16.840.1.101.3.4.2.5"));
    } catch (Exception e) {
      logger.warn(e.getMessage(), e);
    }
  }

}
