/*
 * Carries the bytes to be signed, the OID of the digest algorithm they relate to, and a DataType
 * that says whether the bytes are a digest or raw data.
 */
package com.tordafen.provider.raw.util;

public class DataToBeSigned {

  private String digestAlgorithmOID;
  private byte[] toBeSigned;
  private DataType dataType;


  /**
   * Callers that give no type get DIGEST, so raw data must use the three-argument form to be
   * marked DATA_TO_BE_SIGNED.
   */
  public DataToBeSigned(String digestAlgorithmOID, byte[] toBeSigned) {
    this(digestAlgorithmOID, toBeSigned, DataType.DIGEST);
  }

  public DataToBeSigned(String digestAlgorithmOID, byte[] toBeSigned, DataType dataType) {
    this.digestAlgorithmOID = digestAlgorithmOID;
    this.toBeSigned = toBeSigned;
    this.dataType = dataType;
  }

  public String getDigestAlgorithmOID() {
    return digestAlgorithmOID;
  }

  public byte[] getToBeSigned() {
    return toBeSigned;
  }

  public DataType getDataType() {
    return dataType;
  }

}
