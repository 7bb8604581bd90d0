/*
 * A private key paired with its X.509 chain, in the form SSLSocketFactoryLoader puts into a key
 * store.
 */
package com.tordafen.commons.cert;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * A private key with its certificate chain, the end entity first.
 */
public class PrivateKeyAndCertificates {

	private final PrivateKey privateKey;
	private final X509Certificate[] certificates;

	public PrivateKeyAndCertificates(PrivateKey privateKey, X509Certificate... certificates) {
		this.privateKey = privateKey;
		// The array is kept as passed, so later changes to it show through getCertificates.
		this.certificates = certificates;
	}

	public PrivateKey getPrivateKey() {
		return privateKey;
	}

	public X509Certificate[] getCertificates() {
		return certificates;
	}
}
