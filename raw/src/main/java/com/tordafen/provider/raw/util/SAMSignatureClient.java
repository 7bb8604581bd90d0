/*
 * Signs bytes with a private key held by a SAM provider. It builds a SignatureInput and runs it
 * through a SignatureOperator from the provider's operator registry. PSS settings come from
 * setParameters and are attached to every later request. setUsePss together with an RSA key
 * switches the algorithm OID to RSASSA-PSS; otherwise the OID pairs the digest with the key's
 * algorithm. usePss and the parameters persist between calls, so both setters must run before
 * generateSignature for their values to apply.
 */
package com.tordafen.provider.raw.util;

import com.tordafen.commons.algorithm.LP7AlgoUtils;
import com.tordafen.lpsam.operators.OperationId;
import com.tordafen.lpsam.operators.signature.MGF1Parameters;
import com.tordafen.lpsam.operators.signature.MGFParameters;
import com.tordafen.lpsam.operators.signature.PSSParameters;
import com.tordafen.lpsam.operators.signature.SignatureAlgorithmParameters;
import com.tordafen.lpsam.operators.signature.SignatureInput;
import com.tordafen.lpsam.operators.signature.SignatureOperator;
import com.tordafen.lpsam.operators.signature.SignatureOutput;
import com.tordafen.lpsam.provider.LPSAMProvider;
import com.tordafen.lpsam.provider.SAMPrivateKey;

import java.security.InvalidAlgorithmParameterException;
import java.security.SignatureException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;

import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;

public class SAMSignatureClient {

  private SAMPrivateKey samPrivateKey;
  /**
   * Defaults to false, so unless setUsePss(true) is called even RSA keys use the combined
   * digest-with-signature OID.
   */
  private boolean usePss;
  /**
   * Stays null until setParameters succeeds, and that null is put into each SignatureInput as it
   * is.
   */
  private SignatureAlgorithmParameters signatureAlgorithmParameters;

  public SAMSignatureClient(SAMPrivateKey samPrivateKey) {
    this.samPrivateKey = samPrivateKey;
  }

  public void setUsePss(boolean usePss) {
    this.usePss = usePss;
  }

  public void setParameters(AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException {
    // A spec of another type, or null, is rejected before any current setting changes.
    if (!(params instanceof PSSParameterSpec)) {
      throw new InvalidAlgorithmParameterException("Unknown Algorithm parameters spec");
    }

    initSignatureAlgorithmParameters((PSSParameterSpec) params);
  }

  private void initSignatureAlgorithmParameters(PSSParameterSpec parameterSpec) {
    // The field is replaced only once the spec is accepted, so a rejected spec keeps the earlier
    // PSS settings.
    SignatureAlgorithmParameters parameters = new SignatureAlgorithmParameters();
    PSSParameters pssParameters = new PSSParameters();

    // Unlike a wrong spec type, a mask function other than MGF1 raises an unchecked
    // UnsupportedOperationException.
    if (!"MGF1".equals(parameterSpec.getMGFAlgorithm())) {
      throw new UnsupportedOperationException("MGF not supported. Only MGF1 is supported");
    }

    // The mask function is sent as the PKCS#1 id-mgf1 OID, not as the name taken from the spec.
    pssParameters.setMaskGenerationFunctionAlgorithm(PKCSObjectIdentifiers.id_mgf1.getId());

    MGFParameters mgfParameters = new MGFParameters();
    pssParameters.setMgfParameters(mgfParameters);

    MGF1Parameters mgf1Parameters = new MGF1Parameters();
    mgfParameters.setMgf1Parameters(mgf1Parameters);

    // The MGF1 digest may differ from the message digest, so it is read separately from the spec's
    // MGF parameters.
    AlgorithmParameterSpec mgfParameterSpec = parameterSpec.getMGFParameters();

    if (mgfParameterSpec instanceof MGF1ParameterSpec) {
      MGF1ParameterSpec mgf1ParameterSpec = (MGF1ParameterSpec) mgfParameterSpec;
      mgf1Parameters.setDigestAlgorithmOid(LP7AlgoUtils.getAlgorithmOID(mgf1ParameterSpec.getDigestAlgorithm()));
    } else {
      throw new UnsupportedOperationException("MGF not supported. Only MGF1 is supported");
    }

    // Digest names become OIDs through LP7AlgoUtils, while salt length and trailer field are
    // copied unchanged; for example, salt 32 and trailer 1 are sent as 32 and 1.
    pssParameters.setMessageDigestAlgorithm(LP7AlgoUtils.getAlgorithmOID(parameterSpec.getDigestAlgorithm()));
    pssParameters.setSaltLength(parameterSpec.getSaltLength());
    pssParameters.setTrailerField(parameterSpec.getTrailerField());
    parameters.setPssParameters(pssParameters);
    signatureAlgorithmParameters = parameters;
  }

  /**
   * toSign is always marked DIGEST_VALUE, and no hashing happens here, so the bytes must be in the
   * form the SAM operator expects for that type.
   */
  public byte[] generateSignature(byte[] toSign, String digestAlgorithmOID) throws SignatureException {
    try {
      String signatureAlgorithmOid = detectSignatureAlgorithmOid(digestAlgorithmOID);
      LPSAMProvider samProvider = samPrivateKey.getProvider();

      // Each call takes a fresh request id from the provider's generator and wraps it with
      // getNotCorrelatedInstance.
      SignatureInput input = new SignatureInput(OperationId.getNotCorrelatedInstance(samProvider.getRequestIdGenerator()
          .generate()));
      input.setAlgorithmOid(signatureAlgorithmOid);
      input.setAlgorithmParameters(signatureAlgorithmParameters);
      input.setData(toSign);
      input.setDataType(com.tordafen.lpsam.operators.signature.DataType.DIGEST_VALUE);
      input.setKeyPairId(samPrivateKey.getKeyPairId());
      // The key pair id and signature challenge both come from the key given to the constructor,
      // so one client always signs with one key.
      input.setSignatureChallenge(samPrivateKey.getSignatureChallenge());

      SignatureOperator signatureOperator = samProvider.getOperatorsRegistry().createSignatureOperator();
      SignatureOutput output = signatureOperator.call(input);
      return output.getSignatureValue();
    } catch (Exception e) {
      // Every failure, checked or unchecked, reaches the caller as a SignatureException with the
      // original exception as its cause.
      throw new SignatureException(e.getMessage(), e);
    } finally {
      // The id held for this thread is dropped, so the next call takes a new one.
      samPrivateKey.getProvider().getRequestIdGenerator().clear();
    }
  }

  /**
   * With usePss true and key algorithm "RSASSA-PSS", the result is id-RSASSA-PSS and the digest
   * OID is ignored. With usePss false, or any other key algorithm, it is the OID LP7AlgoUtils
   * pairs with the digest OID and the key's algorithm OID.
   */
  private String detectSignatureAlgorithmOid(String digestAlgorithmOID) {
    String result;

    if (isRSAKey() && usePss) {
      result = PKCSObjectIdentifiers.id_RSASSA_PSS.getId();
    } else {
      result = LP7AlgoUtils.getDigestWithSignatureOID(digestAlgorithmOID, LP7AlgoUtils.getAlgorithmOID(samPrivateKey.getAlgorithm()));
    }

    return result;
  }

  /**
   * Plain "RSA" and "RSASSA-PSS" both count, but the match is exact and case-sensitive, so "rsa"
   * does not.
   */
  private boolean isRSAKey() {
    String keyAlgorithm = samPrivateKey.getAlgorithm();
    return "RSA".equals(keyAlgorithm) || "RSASSA-PSS".equals(keyAlgorithm);
  }

}
