package com.tordafen.provider.raw.util;

import com.tordafen.commons.utils.LPLogger;

import org.bouncycastle.asn1.DEROctetString;

/**
 * DER helpers for digests. HashDocument reads back what these write.
 */
public final class ASN1Utils {

	private static final LPLogger logger = LPLogger.getLogger(ASN1Utils.class);

	private ASN1Utils() {
	}

	/**
	 * Wraps the digest in a DER OCTET STRING. It never throws: on failure the digest is returned
	 * unchanged.
	 */
	public static byte[] getHashDerEncodedSafe(byte[] hash) {
		try {
			return new DEROctetString(hash).getEncoded();
		} catch (Exception e) {
			logger.warn(e.getMessage(), e);
			return hash;
		}
	}

}
