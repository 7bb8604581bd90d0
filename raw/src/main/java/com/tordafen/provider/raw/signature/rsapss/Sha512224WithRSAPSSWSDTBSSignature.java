/*
 * Sets up a WSSignature for RSA-PSS with MGF1 using the DATA provider type. The bytes fed in are
 * kept unhashed and sent as data to be signed, together with a PSS spec for the OID given to
 * AlgorithmParametersUtils.
 */
package com.tordafen.provider.raw.signature.rsapss;

import com.tordafen.commons.algorithm.AlgorithmParametersUtils;
import com.tordafen.commons.utils.LPLogger;
import com.tordafen.provider.raw.signature.WSSignature;
import com.tordafen.provider.raw.util.DigestProviderType;

import java.security.GeneralSecurityException;

public class Sha512224WithRSAPSSWSDTBSSignature extends WSSignature {

  private static final LPLogger logger = LPLogger.getLogger(Sha512224WithRSAPSSWSDTBSSignature.class);


  public Sha512224WithRSAPSSWSDTBSSignature() throws GeneralSecurityException {
    super("SHA512/224withRSAandMGF1", DigestProviderType.DATA);
    // An error while creating or setting the PSS parameters is only logged, and the constructor
    // does not fail.
    try {
      setParameter(AlgorithmParametersUtils.createPSSAlgorithmParameterSpec("2.16.840.1.101.3.4.2.5"));
    } catch (Exception e) {
      logger.warn(e.getMessage(), e);
    }
  }

}
