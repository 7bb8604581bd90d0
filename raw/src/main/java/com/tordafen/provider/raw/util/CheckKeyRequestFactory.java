/*
 * Builds the SOAP envelope for a CheckKeyRequest. The key is identified by a SHA-1 digest of its
 * certificate and is sent with a password. The constructor works out both values once; create()
 * can then be called any number of times and splices them into a fixed XML text.
 */
package com.tordafen.provider.raw.util;

import com.tordafen.commons.cert.DigestUtils;

import java.io.IOException;
import java.security.cert.Certificate;

class CheckKeyRequestFactory {

  /**
   * Certificate digest from DigestUtils, used both as the key reference and inside the request id.
   */
  private String reference;
  private String password;

  CheckKeyRequestFactory(Certificate certificate, char[] password) throws IOException {
    try {
      this.reference = DigestUtils.digestCertificateSHA1(certificate);
      // A null password becomes an empty string, so create() never writes the text "null".
      this.password = password != null ? new String(password) : "";
    } catch (Exception e) {
      // Any failure while digesting the certificate reaches the caller as an IOException, with the
      // original kept as its cause.
      throw new IOException(e.getMessage(), e);
    }
  }

  String create() {
    StringBuilder sb = new StringBuilder();
    sb.append("<S:Envelope xmlns=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\">");
    sb.append("<S:Header/>");
    sb.append("<S:Body>");
    // The request id is the certificate digest prefixed with "Id_", so repeated requests for the
    // same certificate share one id.
    sb.append("<CheckKeyRequest RequestID=\"Id_" + reference + "\" xmlns=\"http://ws.server.lp7signbox.tordafen.com/\">");
    sb.append("<KeyReference xmlns=\"\">");
    sb.append("<Reference>" + reference);
    sb.append("</Reference>");
    sb.append("<Password>");
    // a "]]>" inside the password would end the CDATA section, so it is split across two sections
    sb.append("<![CDATA[" + password.replace("]]>", "]]]]><![CDATA[>"));
    sb.append("]]>");
    sb.append("</Password>");
    sb.append("</KeyReference>");
    sb.append("</CheckKeyRequest>");
    sb.append("</S:Body>");
    sb.append("</S:Envelope>");
    return sb.toString();
  }

}
