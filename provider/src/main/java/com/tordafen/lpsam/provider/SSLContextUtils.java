package com.tordafen.lpsam.provider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Builds the SSLContext of the mutual TLS connections to the service.
 */
public final class SSLContextUtils {

	private SSLContextUtils() {
	}

	/**
	 * The client key and certificate come from the PKCS#12 file. The server is trusted through
	 * the JVM's default trust store (javax.net.ssl.trustStore when set).
	 */
	public static SSLContext loadSSLContext(File pkcs12File, String password)
			throws IOException, GeneralSecurityException {
		char[] passwordChars = password.toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(pkcs12File)) {
			keyStore.load(in, passwordChars);
		}
		KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(
				KeyManagerFactory.getDefaultAlgorithm());
		keyManagerFactory.init(keyStore, passwordChars);
		SSLContext sslContext = SSLContext.getInstance("TLS");
		sslContext.init(keyManagerFactory.getKeyManagers(), null, null);
		return sslContext;
	}
}
