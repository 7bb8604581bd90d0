/*
 * Tests the LPSAM provider's key pair generation against local servers: once over mutual TLS to a
 * stub service, and once against a socket that never answers. Test RSA keys and self-signed
 * certificates are built with Bouncy Castle and kept in PKCS12 key stores. The server trusts only
 * the client certificate, and the client finds the server certificate through the JVM trust store
 * system properties. Failures reach the caller from generateKeyPair as a SecurityException, and
 * the tests check its cause: an IOException when the handshake is refused, a
 * SocketTimeoutException when the read times out.
 */
package com.tordafen.lpsam.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Date;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stub.sam.SAMServiceStub;

class MutualTlsTest {

	/**
	 * Protects every key store, file and key entry here, and is also passed to the provider as the
	 * client PKCS12 password.
	 */
	private static final char[] PASSWORD = "changeit".toCharArray();

	/** A self-signed certificate for 127.0.0.1. */
	private static X509Certificate certify(KeyPair keyPair, String name) throws Exception {
		// Subject and issuer are the same name, so the certificate is self-signed; the serial is
		// the current time in milliseconds.
		X500Name subject = new X500Name("CN=" + name);
		long now = System.currentTimeMillis();
		// Valid from one minute before now (60_000 ms) to one hour after (3_600_000 ms), which
		// leaves room for small clock differences.
		JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(subject, BigInteger.valueOf(now),
				new Date(now - 60_000), new Date(now + 3_600_000), subject, keyPair.getPublic());
		// Hosts given as an IP address are matched against IP entries in the subject alternative
		// name, not against the CN.
		builder.addExtension(Extension.subjectAlternativeName, false,
				new GeneralNames(new GeneralName(GeneralName.iPAddress, "127.0.0.1")));
		return new JcaX509CertificateConverter().getCertificate(
				builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate())));
	}

	private static KeyStore keyStore(KeyPair keyPair, X509Certificate certificate, X509Certificate trusted)
			throws Exception {
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		// A key store must be loaded before entries can be set; null input creates an empty one.
		keyStore.load(null, null);
		if (keyPair != null) {
			keyStore.setKeyEntry("key", keyPair.getPrivate(), PASSWORD, new Certificate[] {certificate});
		}
		if (trusted != null) {
			keyStore.setCertificateEntry("trusted", trusted);
		}
		return keyStore;
	}

	private static Path write(KeyStore keyStore, Path file) throws Exception {
		try (OutputStream out = Files.newOutputStream(file)) {
			keyStore.store(out, PASSWORD);
		}
		return file;
	}

	private static KeyPairGenerator generator(String properties) throws Exception {
		// A fresh provider per call, so each generator has only its own settings; newlines become
		// the two characters backslash and n so the properties fit one inline string after "--".
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA",
				new LPSAMProvider().configure("--" + properties.replace("\n", "\\n")));
		// 1024 bits, which the first test reads back from the modulus.
		generator.initialize(1024);
		return generator;
	}

	@Test
	void generatesKeyPairsOverMutualTls(@TempDir Path dir) throws Exception {
		// The default JCA RSA generator, not LPSAM, makes the 2048-bit TLS keys for both sides.
		KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
		rsa.initialize(2048);
		KeyPair serverKeys = rsa.generateKeyPair();
		KeyPair clientKeys = rsa.generateKeyPair();
		X509Certificate serverCertificate = certify(serverKeys, "SAM service");
		X509Certificate clientCertificate = certify(clientKeys, "SAM client");
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore(serverKeys, serverCertificate, null), PASSWORD);
		TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// The server's trust managers hold only the client certificate.
		trustManagers.init(keyStore(null, null, clientCertificate));
		SSLContext serverContext = SSLContext.getInstance("TLS");
		serverContext.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
		// The client trusts the service through the JVM's trust store.
		Path trustStore = write(keyStore(null, null, serverCertificate), dir.resolve("trust.p12"));
		System.setProperty("javax.net.ssl.trustStore", trustStore.toString());
		System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		// This file's path and password reach the provider through the MTLS_ properties below.
		Path clientFile = write(keyStore(clientKeys, clientCertificate, null), dir.resolve("client.p12"));
		// Port 0 lets the system pick a free port; getLocation gives the address used as
		// SERVICE_LOCATION.
		SAMServiceStub service = new SAMServiceStub(0, serverContext);
		service.start();
		try {
			String base = "PROVIDER_IDENTIFIER=m\nCLIENT_OPERATORS_REGISTRY_TYPE=HTTP\nSERVICE_LOCATION="
					+ service.getLocation();
			KeyPair keyPair = generator(base + "\nMTLS_ENABLED=true\nMTLS_PKCS12_FILE_PATH=" + clientFile
					+ "\nMTLS_PKCS12_FILE_PASSWORD=" + new String(PASSWORD)).generateKeyPair();
			assertEquals(1024, ((RSAPublicKey) keyPair.getPublic()).getModulus().bitLength());
			// The same service without MTLS settings, so no client certificate is offered and
			// generation must fail.
			SecurityException refused = assertThrows(SecurityException.class, generator(base)::generateKeyPair);
			// Refused in the handshake, which TLS 1.3 may report to the client only as it writes.
			assertInstanceOf(IOException.class, refused.getCause());
		} finally {
			// The properties are cleared so later tests in the same JVM do not pick up this trust
			// store.
			service.stop();
			System.clearProperty("javax.net.ssl.trustStore");
			System.clearProperty("javax.net.ssl.trustStorePassword");
			System.clearProperty("javax.net.ssl.trustStoreType");
		}
	}

	@Test
	void readTimeoutReachesTheConnection() throws Exception {
		// A server that accepts the connection and never answers.
		try (ServerSocket silent = new ServerSocket(0)) {
			// Accepts one connection and holds it open for 10 s without writing; errors are
			// ignored because they only come once the test has ended.
			Thread acceptor = new Thread(() -> {
				try (Socket socket = silent.accept()) {
					Thread.sleep(10_000);
				} catch (Exception e) {
					// the test is over
				}
			});
			// A daemon thread does not keep the JVM alive after the test returns.
			acceptor.setDaemon(true);
			acceptor.start();
			KeyPairGenerator generator = generator("PROVIDER_IDENTIFIER=r\nCLIENT_OPERATORS_REGISTRY_TYPE=HTTP"
					+ "\nSERVICE_LOCATION=http://127.0.0.1:" + silent.getLocalPort() + "/sam\nREAD_TIMEOUT=300");
			long start = System.currentTimeMillis();
			SecurityException timedOut = assertThrows(SecurityException.class, generator::generateKeyPair);
			assertInstanceOf(SocketTimeoutException.class, timedOut.getCause());
			// 5 s is well under the acceptor's 10 s sleep, so passing shows that the read timeout
			// ended the call and not the peer closing the socket.
			assertTrue(System.currentTimeMillis() - start < 5_000);
		}
	}
}
