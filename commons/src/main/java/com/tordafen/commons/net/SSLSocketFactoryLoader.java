package com.tordafen.commons.net;

import com.tordafen.commons.cert.PrivateKeyAndCertificates;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Builds socket factories that authenticate the client with a key and its chain. The server is
 * trusted through the JVM's default trust store.
 */
public class SSLSocketFactoryLoader {

	private static final String KEY_ALIAS = "client";

	private final Provider provider;

	/**
	 * @param provider the provider of the in-memory key store
	 */
	public SSLSocketFactoryLoader(Provider provider) {
		this.provider = provider;
	}

	public SSLSocketFactory createSSLSocketFactory(PrivateKeyAndCertificates privateKeyAndCertificates, char[] password) throws IOException {
		try {
			KeyStore keyStore = KeyStore.getInstance("PKCS12", provider);
			keyStore.load(null, null);
			keyStore.setKeyEntry(KEY_ALIAS, privateKeyAndCertificates.getPrivateKey(), password,
					privateKeyAndCertificates.getCertificates());
			KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keyManagerFactory.init(keyStore, password);
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(keyManagerFactory.getKeyManagers(), null, null);
			return sslContext.getSocketFactory();
		} catch (GeneralSecurityException e) {
			throw new IOException("Unable to create the SSL socket factory: " + e.getMessage(), e);
		}
	}
}
