/*
 * Holds a digest algorithm OID and a byte array, and presents them as an attachment whose file
 * name and MIME type are the same for every instance.
 */
package com.tordafen.provider.raw.util;

public class DTBSDocument {

  private String digestAlgorithmOid;
  private byte[] value;


  public DTBSDocument(String digestAlgorithmOid, byte[] value) {
    this.digestAlgorithmOid = digestAlgorithmOid;
    this.value = value;
  }

  public String getDigestAlgorithmOid() {
    return digestAlgorithmOid;
  }

  /**
   * Returns the stored array itself, so changes made by a caller are seen by every holder of this
   * object.
   */
  public byte[] getValue() {
    return value;
  }

  public String getFileName() {
    return "dtbs.dat";
  }

  public String getMimeType() {
    return "application/octet-stream";
  }

}
