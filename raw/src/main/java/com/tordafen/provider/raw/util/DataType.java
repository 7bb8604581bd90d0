/*
 * Tells whether DataToBeSigned holds raw bytes collected for signing or a digest value.
 */
package com.tordafen.provider.raw.util;

public enum DataType {
  DATA_TO_BE_SIGNED,
  DIGEST
}
