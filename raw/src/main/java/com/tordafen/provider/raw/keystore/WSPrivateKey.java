package com.tordafen.provider.raw.keystore;

import com.tordafen.commons.cert.PrivateKeyAndCertificates;
import com.tordafen.provider.raw.LPRawProvider;

import java.security.PrivateKey;
import java.security.cert.Certificate;

/**
 * Handle on a key held by the remote signing service. The key is named by its certificate and
 * unlocked by the password; the WS-type provider gives the endpoint, proxy and timeouts, and the
 * optional TLS key and certificates authenticate the client. The key material never leaves the
 * service, so there is no encoding.
 */
public class WSPrivateKey implements PrivateKey {

	private static final long serialVersionUID = 1L;

	private LPRawProvider provider;
	private Certificate certificate;
	private char[] password;
	private PrivateKeyAndCertificates tlsPrivateKeyAndCertificates;

	/**
	 * tlsPrivateKeyAndCertificates may be null: no TLS client authentication.
	 */
	public WSPrivateKey(LPRawProvider provider, Certificate certificate, char[] password,
			PrivateKeyAndCertificates tlsPrivateKeyAndCertificates) {
		this.provider = provider;
		this.certificate = certificate;
		this.password = password;
		this.tlsPrivateKeyAndCertificates = tlsPrivateKeyAndCertificates;
	}

	public LPRawProvider getProvider() {
		return provider;
	}

	public Certificate getCertificate() {
		return certificate;
	}

	public char[] getPassword() {
		return password;
	}

	public PrivateKeyAndCertificates getTlsPrivateKeyAndCertificates() {
		return tlsPrivateKeyAndCertificates;
	}

	@Override
	public String getAlgorithm() {
		return certificate.getPublicKey().getAlgorithm();
	}

	@Override
	public String getFormat() {
		return null;
	}

	@Override
	public byte[] getEncoded() {
		return null;
	}

}
