/*
 * Collects bytes through the update calls and turns them into a DataToBeSigned.
 * resetDataToBeSigned drops what has been collected so that one instance can serve several
 * signatures.
 */
package com.tordafen.provider.raw.util;

import java.security.SignatureException;

public interface DigestProvider {

  void update(byte dataByte) throws SignatureException;

  void update(byte[] data, int offset, int length) throws SignatureException;

  void resetDataToBeSigned();

  DataToBeSigned generateDataToBeSigned();

}
