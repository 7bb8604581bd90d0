package com.tordafen.commons.cert;

import com.tordafen.commons.algorithm.SecurityServiceFactory;
import com.tordafen.fileutils.codecs.BinaryCodecs;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;

/**
 * Digests of certificates.
 */
public final class DigestUtils {

	private DigestUtils() {
	}

	/**
	 * @return the SHA-1 of the certificate's encoding, in hex: the reference a signing service
	 * knows the certificate's key by
	 */
	public static String digestCertificateSHA1(Certificate certificate) throws GeneralSecurityException {
		return BinaryCodecs.HEX.encode(SecurityServiceFactory.createMessageDigest("SHA-1").digest(certificate.getEncoded()));
	}
}
