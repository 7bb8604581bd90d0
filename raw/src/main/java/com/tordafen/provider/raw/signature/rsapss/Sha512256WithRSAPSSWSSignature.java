/*
 * Sets up a WSSignature for RSA-PSS with MGF1 using the COMPUTED provider type. The input is
 * hashed locally and encoded before signing, with a PSS spec built from the OID passed to
 * AlgorithmParametersUtils.
 */
package com.tordafen.provider.raw.signature.rsapss;

import com.tordafen.commons.algorithm.AlgorithmParametersUtils;
import com.tordafen.commons.utils.LPLogger;
import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

public class Sha512256WithRSAPSSWSSignature extends WSSignature {

  private static final LPLogger logger = LPLogger.getLogger(Sha512256WithRSAPSSWSSignature.class);


  public Sha512256WithRSAPSSWSSignature() throws GeneralSecurityException {
    super("SHA512/256withRSAandMGF1", DigestProviderType.COMPUTED);
    // A failure while building or setting the spec is only logged as a warning.
    try {
      setParameter(AlgorithmParametersUtils.createPSSAlgorithmParameterSpec("2.16.840.1.101.3.4.2.6"));
    } catch (Exception e) {
      logger.warn(e.getMessage(), e);
    }
  }

}
