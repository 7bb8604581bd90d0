/*
 * Exercises LPSAMProvider end to end against one SAMServiceStub, started before all tests and
 * stopped after them. Each test configures its own provider from inline properties, then drives it
 * through the standard KeyPairGenerator API. It signs through the provider's operators registry
 * and verifies the signature locally with the public key. Covered are configuration by file and
 * inline, refused configurations, key sizes and exponents, the signature challenge and its time to
 * live, thread-local ID handling, and the validation and logging flags.
 */
package com.tordafen.lpsam.provider;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tordafen.lpsam.operators.OperationId;
import com.tordafen.lpsam.operators.client.ServiceInvoker;
import com.tordafen.lpsam.operators.signature.DataType;
import com.tordafen.lpsam.operators.signature.SignatureInput;
import com.tordafen.lpsam.provider.id.ThreadLocalCorrelationIdGenerator;
import com.tordafen.lpsam.provider.id.ThreadLocalKeyPairIdGenerator;
import com.tordafen.lpsam.provider.id.ThreadLocalRequestIdGenerator;

import java.io.IOException;
import java.math.BigInteger;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.InvalidParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stub.sam.SAMServiceStub;

class LPSAMProviderTest {

	private static final byte[] DATA = "data to sign".getBytes(StandardCharsets.UTF_8);

	/**
	 * Shared by all tests; its getLocation supplies each SERVICE_LOCATION.
	 */
	private static SAMServiceStub service;

	@BeforeAll
	static void startService() throws IOException {
		service = new SAMServiceStub(0);
		service.start();
	}

	@AfterAll
	static void stopService() {
		service.stop();
	}

	/**
	 * The "--" prefix marks inline properties, and each newline becomes a literal backslash-n, the
	 * form configuresFromFileAndInline writes by hand; for example "A=1\nB=2" becomes
	 * "--A=1\\nB=2".
	 */
	private static LPSAMProvider configure(String properties) {
		return (LPSAMProvider) new LPSAMProvider().configure(
				"--" + properties.replace("\n", "\\n"));
	}

	/** Signs the SHA-256 digest of the data through the registry's SignatureOperator. */
	private static byte[] sign(LPSAMProvider provider, SAMPrivateKey key, byte[] challenge, byte[] data)
			throws Exception {
		SignatureInput input = new SignatureInput(OperationId.getNotCorrelatedInstance(null));
		// The OID of sha256WithRSAEncryption; together with the SHA-256 digest and DIGEST_VALUE,
		// it matches the SHA256withRSA check in verifies.
		input.setAlgorithmOid("1.2.840.113549.1.1.11");
		input.setData(MessageDigest.getInstance("SHA-256").digest(data));
		input.setDataType(DataType.DIGEST_VALUE);
		input.setKeyPairId(key.getKeyPairId());
		input.setSignatureChallenge(challenge);
		// Failures surface as IOException or GeneralSecurityException from call, and the callers
		// assert on them.
		return provider.getOperatorsRegistry().createSignatureOperator().call(input).getSignatureValue();
	}

	private static boolean verifies(KeyPair keyPair, byte[] signatureValue, byte[] data) throws Exception {
		// Hashes the data itself, so the check passes only if the service signed exactly the
		// SHA-256 digest of the same bytes.
		Signature verifier = Signature.getInstance("SHA256withRSA");
		verifier.initVerify(keyPair.getPublic());
		verifier.update(data);
		return verifier.verify(signatureValue);
	}

	@Test
	void configuresFromFileAndInline(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("lpsam.properties");
		// The file form holds real newlines, unlike the escaped inline form below.
		Files.writeString(file, "PROVIDER_IDENTIFIER=a1\nCLIENT_OPERATORS_REGISTRY_TYPE=HTTP\nSERVICE_LOCATION="
				+ service.getLocation() + "\n");
		Provider fromFile = new LPSAMProvider().configure(file.toString());
		Provider inline = new LPSAMProvider().configure("--PROVIDER_IDENTIFIER=a1\\nCLIENT_OPERATORS_REGISTRY_TYPE=HTTP"
				+ "\\nSERVICE_LOCATION=" + service.getLocation());
		for (Provider provider : new Provider[] {fromFile, inline}) {
			// For both forms, the provider name is LPSAMProvider_ followed by the identifier.
			assertEquals("LPSAMProvider_a1", provider.getName());
			assertTrue(provider.isConfigured());
			assertNotNull(provider.getService("KeyPairGenerator", "RSA"));
			assertNotNull(provider.getService("Signature", "SHA256withRSA"));
		}
		// A provider never given configure reports itself unconfigured.
		assertFalse(new LPSAMProvider().isConfigured());
		try {
			// addProvider returns the position the provider took, or -1 if a provider of that name
			// is already installed; the finally block removes it, so the global provider list is
			// left as it was.
			assertTrue(Security.addProvider(inline) > 0);
			assertSame(inline, Security.getProvider(LPSAMProvider.createProviderName("a1")));
		} finally {
			Security.removeProvider(inline.getName());
		}
	}

	@Test
	void configureRefusesMissingPropertyAndUnknownRegistryType() {
		InvalidParameterException missing = assertThrows(InvalidParameterException.class,
				() -> configure("CLIENT_OPERATORS_REGISTRY_TYPE=HTTP\nSERVICE_LOCATION=" + service.getLocation()));
		// The message names the missing property.
		assertTrue(missing.getMessage().contains("PROVIDER_IDENTIFIER"), missing.getMessage());
		InvalidParameterException unknown = assertThrows(InvalidParameterException.class,
				() -> configure("PROVIDER_IDENTIFIER=a1\nCLIENT_OPERATORS_REGISTRY_TYPE=SOAP\nSERVICE_LOCATION="
						+ service.getLocation()));
		// The checked text matches the message ServiceClientOperatorsRegistryFactory.create gives
		// for an unsupported type, here "SOAP".
		assertTrue(unknown.getMessage().contains("registry type: SOAP"), unknown.getMessage());
	}

	@Test
	void generatesRsaKeyPairsInTheService() throws Exception {
		LPSAMProvider provider = configure("PROVIDER_IDENTIFIER=g\nCLIENT_OPERATORS_REGISTRY_TYPE=HTTP\nSERVICE_LOCATION="
				+ service.getLocation());
		KeyPairGenerator bySize = KeyPairGenerator.getInstance("RSA", provider);
		bySize.initialize(2048);
		KeyPairGenerator bySpec = KeyPairGenerator.getInstance("RSA", provider);
		bySpec.initialize(new RSAKeyGenParameterSpec(2048, BigInteger.valueOf(3)));
		KeyPairGenerator byDefault = KeyPairGenerator.getInstance("RSA", provider);
		// Each row holds a generator, the modulus size and the public exponent it should give.
		// That is 2048 bits with F4 (65537) after initialize(2048), exponent 3 from the spec, and
		// 3072 bits with F4 for the generator that was never initialized.
		Object[][] cases = {{bySize, 2048, RSAKeyGenParameterSpec.F4}, {bySpec, 2048, BigInteger.valueOf(3)},
				{byDefault, 3072, RSAKeyGenParameterSpec.F4}};
		for (Object[] each : cases) {
			KeyPair keyPair = ((KeyPairGenerator) each[0]).generateKeyPair();
			RSAPublicKey publicKey = assertInstanceOf(RSAPublicKey.class, keyPair.getPublic());
			assertEquals(each[1], publicKey.getModulus().bitLength());
			assertEquals(each[2], publicKey.getPublicExponent());
			SAMPrivateKey privateKey = assertInstanceOf(SAMPrivateKey.class, keyPair.getPrivate());
			// The private key is only a reference, so it has no encoding and signing needs the
			// service.
			assertNull(privateKey.getEncoded());
			assertEquals("RSA", privateKey.getAlgorithm());
			assertSame(provider, privateKey.getProvider());
			byte[] signatureValue = sign(provider, privateKey, privateKey.getSignatureChallenge(), DATA);
			assertTrue(verifies(keyPair, signatureValue, DATA));
			// Shows that verification is not trivially true.
			assertFalse(verifies(keyPair, signatureValue, "other data".getBytes(StandardCharsets.UTF_8)));
		}
	}

	@Test
	void keySizeGivenAfterASpecWins() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", configure(
				"PROVIDER_IDENTIFIER=k\nCLIENT_OPERATORS_REGISTRY_TYPE=HTTP\nSERVICE_LOCATION=" + service.getLocation()));
		generator.initialize(new RSAKeyGenParameterSpec(1536, RSAKeyGenParameterSpec.F4));
		// The later call replaces the 1536-bit spec, so the key comes out at 1024 bits.
		generator.initialize(1024);
		assertEquals(1024, ((RSAPublicKey) generator.generateKeyPair().getPublic()).getModulus().bitLength());
	}

	@Test
	void signatureChallengeKeyRefusesWrongChallengeAndStopsAfterItsTtl() throws Exception {
		LPSAMProvider provider = configure("PROVIDER_IDENTIFIER=t\nCLIENT_OPERATORS_REGISTRY_TYPE=HTTP\nSERVICE_LOCATION="
				+ service.getLocation() + "\nKEY_PAIR_PROTECTION=SIGNATURE_CHALLENGE\nKEY_PAIR_TTL=2000");
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", provider);
		generator.initialize(1024);
		long start = System.currentTimeMillis();
		KeyPair keyPair = generator.generateKeyPair();
		SAMPrivateKey key = (SAMPrivateKey) keyPair.getPrivate();
		byte[] wrongChallenge = key.getSignatureChallenge().clone();
		// Flipping the lowest bit of the first byte gives a challenge one bit off the real one.
		wrongChallenge[0] ^= 1;
		// The service refuses it, and the operator reports an IOException.
		assertThrows(IOException.class, () -> sign(provider, key, wrongChallenge, DATA));
		assertTrue(verifies(keyPair, sign(provider, key, key.getSignatureChallenge(), DATA), DATA));
		// If 2000 ms had already passed, the signature above might have come after expiry and the
		// timing below would prove nothing; this check also keeps the sleep argument positive.
		assertTrue(System.currentTimeMillis() - start < 2000, "signed too late to test the TTL");
		// Sleeps until 2200 ms after start, 200 ms past the TTL; for example, 300 ms already
		// elapsed gives a 1900 ms sleep.
		Thread.sleep(start + 2200 - System.currentTimeMillis());
		IOException expired = assertThrows(IOException.class,
				() -> sign(provider, key, key.getSignatureChallenge(), DATA));
		// Expiry shows as HTTP 403 in the message, even though the correct challenge is sent.
		assertTrue(expired.getMessage().contains("HTTP 403"), expired.getMessage());
	}

	@Test
	void threadLocalIdsAreSentAndTheKeyPairAndRequestIdsClearedAfterEachGeneration() throws Exception {
		LPSAMProvider provider = configure("PROVIDER_IDENTIFIER=i\nCLIENT_OPERATORS_REGISTRY_TYPE=HTTP\nSERVICE_LOCATION="
				+ service.getLocation() + "\nKEY_PAIR_ID_GENERATOR=ThreadLocal\nREQUEST_ID_GENERATOR=ThreadLocal"
				+ "\nCORRELATION_ID_GENERATOR=ThreadLocal");
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", provider);
		generator.initialize(1024);
		// The IDs the generators hold for this thread are the ones the generation takes.
		byte[] heldKeyPairId = ThreadLocalKeyPairIdGenerator.INSTANCE.generate();
		String heldRequestId = ThreadLocalRequestIdGenerator.INSTANCE.generate();
		String heldCorrelationId = ThreadLocalCorrelationIdGenerator.INSTANCE.generate();
		byte[] firstId = ((SAMPrivateKey) generator.generateKeyPair().getPrivate()).getKeyPairId();
		// Equal content shows the generated key carries the ID the thread held.
		assertArrayEquals(heldKeyPairId, firstId);
		// The request ID was cleared after generation, so generate now makes a fresh UUID that
		// differs from the held one.
		assertFalse(heldRequestId.equals(provider.getRequestIdGenerator().generate()));
		// The correlation ID is not cleared, so the same held value comes back.
		assertEquals(heldCorrelationId, provider.getCorrelationIdGenerator().generate());
		byte[] secondId = ((SAMPrivateKey) generator.generateKeyPair().getPrivate()).getKeyPairId();
		// The key pair ID was cleared too, so this generation drew 16 new random bytes, which must
		// differ from the first.
		assertEquals(16, secondId.length);
		assertFalse(MessageDigest.isEqual(firstId, secondId));
	}

	@Test
	void operatorsFollowTheValidationAndLoggingFlags() throws Exception {
		int closedPort;
		// Binding port 0 lets the system pick a free port; closing the socket at once leaves no
		// listener, so connections to that port are refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		// The base ends with a newline, so the flag lines appended below start new properties.
		String base = "PROVIDER_IDENTIFIER=f\nCLIENT_OPERATORS_REGISTRY_TYPE=HTTP\nSERVICE_LOCATION=http://127.0.0.1:"
				+ closedPort + "/sam\nCONNECT_TIMEOUT=2000\n";
		List<LogRecord> records = new ArrayList<LogRecord>();
		// Collects every record the ServiceInvoker logger publishes, so the test can count the
		// logged calls.
		Handler handler = new Handler() {
			@Override
			public void publish(LogRecord record) {
				records.add(record);
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		};
		// The logger named after ServiceInvoker, where the calls are logged.
		Logger logger = Logger.getLogger(ServiceInvoker.class.getName());
		logger.addHandler(handler);
		try {
			// Validation on: a key size of 0 is refused before anything is sent, and not logged.
			KeyPairGenerator validated = KeyPairGenerator.getInstance("RSA", configure(base));
			validated.initialize(0);
			// The provider wraps the operator's IllegalArgumentException in a SecurityException.
			SecurityException refused = assertThrows(SecurityException.class, validated::generateKeyPair);
			assertInstanceOf(IllegalArgumentException.class, refused.getCause());
			// There is no record, so the refusal came before the invoker.
			assertTrue(records.isEmpty());
			// Validation off: the request is sent, fails to connect, and the call is logged.
			KeyPairGenerator sent = KeyPairGenerator.getInstance("RSA",
					configure(base + "CLIENT_OPERATORS_VALIDATION_ENABLED=false"));
			sent.initialize(0);
			// The cause is the refused connection, so the request really was sent.
			assertInstanceOf(ConnectException.class, assertThrows(SecurityException.class, sent::generateKeyPair).getCause());
			assertEquals(1, records.size());
			// The one record names the keyPairGeneration operation.
			assertTrue(records.get(0).getMessage().contains("keyPairGeneration"), records.get(0).getMessage());
			// Logging off: the same call logs nothing.
			KeyPairGenerator silent = KeyPairGenerator.getInstance("RSA",
					configure(base + "CLIENT_OPERATORS_VALIDATION_ENABLED=false\nCLIENT_OPERATORS_LOGGING_ENABLED=false"));
			silent.initialize(0);
			assertThrows(SecurityException.class, silent::generateKeyPair);
			// Still one record: the silent provider added none.
			assertEquals(1, records.size());
		} finally {
			// The logger is global, so the handler must be removed even when an assertion fails.
			logger.removeHandler(handler);
		}
	}
}
