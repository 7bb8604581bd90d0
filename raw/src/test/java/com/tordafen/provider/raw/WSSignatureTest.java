/*
 * Tests that LPRawProvider signs through a SignBoxServiceStub reached with
 * WSRawProviderParameters. One shared service is started before all tests, holding one key and
 * certificate for each of RSA, DSA, EC and the three ML-DSA sets, and is stopped after them. KEYS
 * and CERTIFICATES keep the same pairs, so a test can build a WSPrivateKey from a certificate and
 * check the result against the matching public key. Further tests cover PSS parameter changes, the
 * error for a wrong password, and a second service that asks for TLS client authentication.
 */
package com.tordafen.provider.raw;

import static com.tordafen.provider.raw.RawTestSupport.certificate;
import static com.tordafen.provider.raw.RawTestSupport.keyFamily;
import static com.tordafen.provider.raw.RawTestSupport.keyPair;
import static com.tordafen.provider.raw.RawTestSupport.signAndVerify;
import static com.tordafen.provider.raw.RawTestSupport.signatureNames;
import static com.tordafen.provider.raw.RawTestSupport.verify;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tordafen.commons.cert.PrivateKeyAndCertificates;
import com.tordafen.provider.raw.keystore.WSPrivateKey;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.X509Certificate;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stub.signbox.SignBoxServiceStub;

/**
 * WS (digest) and WS_DTBS (data) signatures through the SignBox stand-in.
 */
class WSSignatureTest {

	/**
	 * Serves as the service's password for every key, and as the PKCS12 and trust store password
	 * in the TLS test.
	 */
	private static final char[] PASSWORD = "key password".toCharArray();
	/**
	 * Both maps are keyed by family name, filled once in startSignBox and shared by every test.
	 */
	private static final Map<String, KeyPair> KEYS = new HashMap<>();
	private static final Map<String, X509Certificate> CERTIFICATES = new HashMap<>();
	private static SignBoxServiceStub signBox;

	@BeforeAll
	static void startSignBox() throws Exception {
		// The second argument is the server SSLContext, which only the TLS test supplies; this
		// shared service gets null.
		signBox = new SignBoxServiceStub(0, null);
		for (String family : new String[] { "RSA", "DSA", "EC", "ML-DSA-44", "ML-DSA-65", "ML-DSA-87" }) {
			// Only RSA and DSA take a 2048-bit size; EC and the ML-DSA families get 0.
			KeyPair keyPair = keyPair(family, "RSA".equals(family) || "DSA".equals(family) ? 2048 : 0);
			X509Certificate certificate = certificate(keyPair, family);
			signBox.addKey(keyPair.getPrivate(), certificate, PASSWORD);
			KEYS.put(family, keyPair);
			CERTIFICATES.put(family, certificate);
		}
		signBox.start();
	}

	@AfterAll
	static void stopSignBox() {
		signBox.stop();
	}

	@Test
	void wsModeSignsDigestsForEveryName() throws Exception {
		// Lists the names that do not start with ML-DSA under the one-argument parameters; the
		// count pins how many there are, so adding or dropping an algorithm changes it.
		signEveryName(new LPRawProvider(new WSRawProviderParameters(signBox.getUrl())), false, 45);
	}

	@Test
	void wsDtbsModeSignsDataForEveryName() throws Exception {
		// Same check under WSDataType.DATA_TO_BE_SIGNED, which lists four fewer non-ML-DSA names
		// (41 against 45).
		signEveryName(new LPRawProvider(new WSRawProviderParameters(WSDataType.DATA_TO_BE_SIGNED, signBox.getUrl())), false, 41);
	}

	@Test
	void mlDsaSignsOverWsDtbs() throws Exception {
		// The ML-DSA names are tested only under DATA_TO_BE_SIGNED.
		signEveryName(new LPRawProvider(new WSRawProviderParameters(WSDataType.DATA_TO_BE_SIGNED, signBox.getUrl())), true, 4);
	}

	private static void signEveryName(LPRawProvider provider, boolean mlDsa, int expectedNames) throws Exception {
		// Comparing startsWith with mlDsa keeps exactly one group: with false, "SHA256withECDSA"
		// stays and "ML-DSA-65" is dropped.
		List<String> names = signatureNames(provider).stream().filter(n -> n.startsWith("ML-DSA") == mlDsa)
				.collect(Collectors.toList());
		assertEquals(expectedNames, names.size());
		for (String name : names) {
			// "ML-DSA" names the ML-DSA-87 implementation; the key held by the service decides.
			String family = "ML-DSA".equals(name) ? "ML-DSA-87" : keyFamily(name);
			// The certificate and password select the service's key; null means no TLS client
			// credentials, unlike the TLS test.
			WSPrivateKey key = new WSPrivateKey(provider, CERTIFICATES.get(family), PASSWORD, null);
			signAndVerify(provider, name, key, KEYS.get(family).getPublic());
		}
	}

	/**
	 * A PSS spec whose digest differs from the current one, set on a new or a used engine, hashes
	 * with that digest.
	 */
	@Test
	void pssSpecWithAnotherDigestHashesWithIt() throws Exception {
		LPRawProvider provider = new LPRawProvider(new WSRawProviderParameters(signBox.getUrl()));
		WSPrivateKey key = new WSPrivateKey(provider, CERTIFICATES.get("RSA"), PASSWORD, null);
		// SHA-512 for both the message and MGF1, with a 64-byte salt (the SHA-512 output length)
		// and trailer field 1.
		PSSParameterSpec sha512 = new PSSParameterSpec("SHA-512", "MGF1", MGF1ParameterSpec.SHA512, 64, 1);
		byte[] data = { 1, 2, 3 };
		Signature named = Signature.getInstance("SHA256withRSAandMGF1", provider);
		named.setParameter(sha512);
		named.initSign(key);
		named.update(data);
		// Verifying under SHA512withRSAandMGF1 only succeeds if the SHA-256 named engine hashed
		// with the spec's SHA-512.
		assertTrue(verify("SHA512withRSAandMGF1", KEYS.get("RSA").getPublic(), sha512, data, named.sign()));
		Signature pss = Signature.getInstance("RSASSA-PSS", provider);
		pss.setParameter(RawTestSupport.PSS_SHA256);
		pss.initSign(key);
		pss.update(data);
		// This first signature leaves the engine used, so the following setParameter is applied to
		// a used engine rather than a new one.
		pss.sign();
		pss.setParameter(sha512);
		pss.initSign(key);
		pss.update(data);
		assertTrue(verify("RSASSA-PSS", KEYS.get("RSA").getPublic(), sha512, data, pss.sign()));
	}

	@Test
	void wrongPasswordGivesTheServiceMessage() throws Exception {
		LPRawProvider provider = new LPRawProvider(new WSRawProviderParameters(signBox.getUrl()));
		Signature signature = Signature.getInstance("SHA256withECDSA", provider);
		// initSign and update run outside assertThrows, so the wrong password must only fail at
		// sign.
		signature.initSign(new WSPrivateKey(provider, CERTIFICATES.get("EC"), "wrong".toCharArray(), null));
		signature.update(new byte[] { 1, 2, 3 });
		SignatureException e = assertThrows(SignatureException.class, signature::sign);
		// The message is also passed as the assertion text, so a failure shows what the service
		// returned.
		assertTrue(e.getMessage().startsWith("RequesterError"), e.getMessage());
	}

	@Test
	void tlsClientAuthenticationSigns() throws Exception {
		KeyPair serverKeys = keyPair("RSA", 2048);
		X509Certificate serverCertificate = certificate(serverKeys, "server");
		// A separate EC pair that only authenticates the client; the signing key is still
		// CERTIFICATES' EC entry.
		KeyPair clientKeys = keyPair("EC", 0);
		X509Certificate clientCertificate = certificate(clientKeys, "client");
		KeyStore serverStore = KeyStore.getInstance("PKCS12");
		serverStore.load(null, null);
		serverStore.setKeyEntry("server", serverKeys.getPrivate(), PASSWORD, new X509Certificate[] { serverCertificate });
		serverStore.setCertificateEntry("ca", RawTestSupport.ISSUER_CERTIFICATE);
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(serverStore, PASSWORD);
		TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// The server's key store also serves as its trust store, so it holds
		// RawTestSupport.ISSUER_CERTIFICATE as a trusted entry.
		trustManagers.init(serverStore);
		SSLContext serverContext = SSLContext.getInstance("TLS");
		serverContext.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);

		// The client trusts the server through the JVM's trust store.
		KeyStore trustStore = KeyStore.getInstance("PKCS12");
		trustStore.load(null, null);
		trustStore.setCertificateEntry("ca", RawTestSupport.ISSUER_CERTIFICATE);
		File trustStoreFile = File.createTempFile("trust", ".p12");
		try (OutputStream out = new FileOutputStream(trustStoreFile)) {
			trustStore.store(out, PASSWORD);
		}
		// These JVM-wide properties are set before the provider connects and are cleared in the
		// finally block, so no other test inherits them.
		System.setProperty("javax.net.ssl.trustStore", trustStoreFile.getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		SignBoxServiceStub tlsSignBox = new SignBoxServiceStub(0, serverContext);
		try {
			tlsSignBox.addKey(KEYS.get("EC").getPrivate(), CERTIFICATES.get("EC"), PASSWORD);
			tlsSignBox.start();
			LPRawProvider provider = new LPRawProvider(new WSRawProviderParameters(tlsSignBox.getUrl()));
			// The client's TLS key and certificate travel to the provider as the last WSPrivateKey
			// argument.
			PrivateKeyAndCertificates tls = new PrivateKeyAndCertificates(clientKeys.getPrivate(), clientCertificate);
			signAndVerify(provider, "SHA256withECDSA", new WSPrivateKey(provider, CERTIFICATES.get("EC"), PASSWORD, tls),
					KEYS.get("EC").getPublic());
		} finally {
			tlsSignBox.stop();
			System.clearProperty("javax.net.ssl.trustStore");
			System.clearProperty("javax.net.ssl.trustStorePassword");
			System.clearProperty("javax.net.ssl.trustStoreType");
			// Runs after the service stops, so the temporary trust store file does not outlive the
			// test.
			trustStoreFile.delete();
		}
	}

}
