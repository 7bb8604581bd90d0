/*
 * A factory for three DigestProvider variants, chosen by DigestProviderType. PROVIDED treats the
 * bytes fed in as a digest the caller already made. COMPUTED hashes the input with a MessageDigest
 * and encodes the hash. DATA keeps the raw bytes and marks them as data to be signed. Each variant
 * turns its algorithm name into an OID only when generateDataToBeSigned runs. Only the COMPUTED
 * constructor needs a MessageDigest up front, so it is the only one whose construction can throw.
 */
package com.tordafen.provider.raw.util;

import com.tordafen.commons.algorithm.LP7AlgoUtils;
import com.tordafen.commons.algorithm.SecurityServiceFactory;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;

public final class DigestProviding {

  private DigestProviding() {
  }

  /**
   * Buffers every byte written as the caller's finished digest; the buffer grows until reset, and
   * its contents become the DIGEST value unchanged.
   */
  private static final class ProvidedDigestProvider implements DigestProvider {

    private String algorithmName;
    private ByteArrayOutputStream output;

    ProvidedDigestProvider(String algorithmName) {
      this.algorithmName = algorithmName;
      this.output = new ByteArrayOutputStream();
    }

    public void update(byte dataByte) throws SignatureException {
      output.write(dataByte);
    }

    public void update(byte[] data, int offset, int length) throws SignatureException {
      output.write(data, offset, length);
    }

    public void resetDataToBeSigned() {
      output.reset();
    }

    /**
     * toByteArray copies the buffer but does not clear it. A second call without a reset returns
     * the same bytes plus anything added since.
     */
    public DataToBeSigned generateDataToBeSigned() {
      byte[] hash = output.toByteArray();
      return new DataToBeSigned(LP7AlgoUtils.getAlgorithmOID(algorithmName), hash, DataType.DIGEST);
    }

  }

  /**
   * Hashes the input as it arrives, so memory use stays fixed whatever the size of the data.
   */
  private static final class ComputedDigestProvider implements DigestProvider {

    private String algorithmName;
    private MessageDigest digest;

    ComputedDigestProvider(String algorithmName) throws GeneralSecurityException {
      this.algorithmName = algorithmName;
      this.digest = SecurityServiceFactory.createMessageDigest(this.algorithmName);
    }

    public void update(byte dataByte) throws SignatureException {
      digest.update(dataByte);
    }

    public void update(byte[] data, int offset, int length) throws SignatureException {
      digest.update(data, offset, length);
    }

    public void resetDataToBeSigned() {
      digest.reset();
    }

    /**
     * MessageDigest.digest() also resets the digest. Calling this twice in a row gives, the second
     * time, the hash of empty input, unlike the buffering variants.
     */
    public DataToBeSigned generateDataToBeSigned() {
      byte[] hash = digest.digest();
      // The hash is passed through ASN1Utils.getHashDerEncodedSafe before it is stored, yet it is
      // still marked DIGEST.
      return new DataToBeSigned(LP7AlgoUtils.getAlgorithmOID(algorithmName), ASN1Utils.getHashDerEncodedSafe(hash), DataType.DIGEST);
    }

  }

  /**
   * Buffers the whole input like ProvidedDigestProvider, but marks the result DATA_TO_BE_SIGNED
   * instead of DIGEST.
   */
  private static final class DataDigestProvider implements DigestProvider {

    private String algorithmName;
    private ByteArrayOutputStream output;

    DataDigestProvider(String algorithmName) {
      this.algorithmName = algorithmName;
      this.output = new ByteArrayOutputStream();
    }

    public void update(byte dataByte) throws SignatureException {
      output.write(dataByte);
    }

    public void update(byte[] data, int offset, int length) throws SignatureException {
      output.write(data, offset, length);
    }

    public void resetDataToBeSigned() {
      output.reset();
    }

    public DataToBeSigned generateDataToBeSigned() {
      byte[] data = output.toByteArray();
      return new DataToBeSigned(LP7AlgoUtils.getAlgorithmOID(algorithmName), data, DataType.DATA_TO_BE_SIGNED);
    }

  }

  /**
   * A null type throws NullPointerException at the switch. Each of the three constants maps to its
   * own provider, and the OID lookup for the name is left to generateDataToBeSigned.
   */
  public static final DigestProvider create(String digestAlgorithmName, DigestProviderType type) throws GeneralSecurityException {
    DigestProvider digestProvider = null;

    switch (type) {
      case COMPUTED:
        digestProvider = new ComputedDigestProvider(digestAlgorithmName);
        break;
      case PROVIDED:
        digestProvider = new ProvidedDigestProvider(digestAlgorithmName);
        break;
      case DATA:
        digestProvider = new DataDigestProvider(digestAlgorithmName);
        break;
      // Reached only if DigestProviderType gains a constant that no case above handles.
      default:
        throw new NoSuchAlgorithmException("Unknown digest provider type: " + type);
    }

    return digestProvider;
  }

}
