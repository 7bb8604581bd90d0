/*
 * Sets up a WSSignature for RSA-PSS with MGF1. It uses the digest OID given to
 * AlgorithmParametersUtils and the DATA provider type, so DigestProviding buffers the raw bytes
 * and passes them on marked DATA_TO_BE_SIGNED instead of hashing them.
 */
package com.tordafen.provider.raw.signature.rsapss;

import com.tordafen.commons.algorithm.AlgorithmParametersUtils;
import com.tordafen.commons.utils.LPLogger;
import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

public class Sha384WithRSAPSSWSDTBSSignature extends WSSignature {

  private static final LPLogger logger = LPLogger.getLogger(Sha384WithRSAPSSWSDTBSSignature.class);


  public Sha384WithRSAPSSWSDTBSSignature() throws GeneralSecurityException {
    super("SHA384withRSAandMGF1", DigestProviderType.DATA);
    // If the PSS spec cannot be built or set, the failure is only logged and the object is still
    // created.
    try {
      setParameter(AlgorithmParametersUtils.createPSSAlgorithmParameterSpec("2.16.840.1.101.3.4.2.2"));
    } catch (Exception e) {
      logger.warn(e.getMessage(), e);
    }
  }

}
