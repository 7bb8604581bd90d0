/*
 * Chooses which DigestProvider DigestProviding.create builds for a given kind of input.
 */
package com.tordafen.provider.raw.util;

public enum DigestProviderType {
  PROVIDED, 
  COMPUTED,
  DATA;
}
