/*
 * Signs through LPRawProvider with keys of several origins and checks each result with Bouncy
 * Castle through RawTestSupport. The origins are an in-memory software key, a key held by a
 * SignBox stub, a key generated on a PKCS#11 token, and a key generated through a SAM service
 * stub. One SignBox stub is started before all tests and stopped after them. remoteKey registers a
 * software key with that stub and returns a WSPrivateKey that holds only the certificate and
 * password. KEYS is built once, so every test of a family signs with the same pair.
 */
package com.tordafen.provider.raw;

import static com.tordafen.provider.raw.RawTestSupport.certificate;
import static com.tordafen.provider.raw.RawTestSupport.keyFamily;
import static com.tordafen.provider.raw.RawTestSupport.keyPair;
import static com.tordafen.provider.raw.RawTestSupport.signAndVerify;
import static com.tordafen.provider.raw.RawTestSupport.signatureNames;
import static com.tordafen.provider.raw.RawTestSupport.verify;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tordafen.lpsam.provider.LPSAMProvider;
import com.tordafen.pkcs11.objects.template.DefaultTemplateFactory;
import com.tordafen.pkcs11.provider.LPPkcs11Provider;
import com.tordafen.pkcs11.provider.keys.keypairgenerators.TokenKeyPairGeneratorParametersBuilderFactory;
import com.tordafen.pkcs11.rng.SecureRandomGenerator;
import com.tordafen.pkcs11.token.LPToken;
import com.tordafen.provider.raw.keystore.WSPrivateKey;

import iaik.pkcs.pkcs11.Token;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stub.sam.SAMServiceStub;
import stub.signbox.SignBoxServiceStub;

/**
 * LOCAL signatures: the key decides the backend (software, token, SAM service, remote service).
 */
class LocalSignatureTest {

	/**
	 * The same password is stored with the key in the stub and handed to WSPrivateKey, so the two
	 * must match for the stub to use the key.
	 */
	private static final char[] PASSWORD = "key password".toCharArray();
	/**
	 * EC gets size 0, which keyPair treats as keeping the generator's default size.
	 */
	private static final Map<String, KeyPair> KEYS = Map.of("RSA", keyPair("RSA", 2048), "DSA", keyPair("DSA", 2048), "EC",
			keyPair("EC", 0));
	private static SignBoxServiceStub signBox;
	private static LPRawProvider remoteProvider;

	@BeforeAll
	static void startSignBox() throws Exception {
		signBox = new SignBoxServiceStub(0, null);
		signBox.start();
		remoteProvider = new LPRawProvider(new WSRawProviderParameters(signBox.getUrl()));
	}

	@AfterAll
	static void stopSignBox() {
		signBox.stop();
	}

	private static WSPrivateKey remoteKey(String family) throws Exception {
		X509Certificate certificate = certificate(KEYS.get(family), family);
		// Each call registers the private key with the stub again, together with a newly issued
		// certificate that has a fresh serial.
		signBox.addKey(KEYS.get(family).getPrivate(), certificate, PASSWORD);
		// The key passed to the provider carries no private key material, only the certificate and
		// password the stub checks against.
		return new WSPrivateKey(remoteProvider, certificate, PASSWORD, null);
	}

	@Test
	void softwareKeysSignEveryLocalName() throws Exception {
		LPRawProvider provider = new LPRawProvider();
		List<String> names = signatureNames(provider);
		// This is the number of Signature services LPRawProvider registers, so adding or removing
		// an algorithm must change it.
		assertEquals(45, names.size());
		for (String name : names) {
			// For example, SHA256withECDSA picks the EC pair, SHA1withDSA the DSA pair, and
			// SHA256withRSAandMGF1 or NONEwithRSA the RSA pair.
			KeyPair keyPair = KEYS.get(keyFamily(name));
			signAndVerify(provider, name, keyPair.getPrivate(), keyPair.getPublic());
		}
	}

	/**
	 * A bare digest that parses as DER (the SHA-256 of "m25736" starts 04 1e) is signed whole.
	 */
	@Test
	void bareDigestThatParsesAsDerIsSignedWhole() throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest("m25736".getBytes(StandardCharsets.UTF_8));
		Signature signature = Signature.getInstance("NONEwithECDSA", new LPRawProvider());
		signature.initSign(KEYS.get("EC").getPrivate());
		signature.update(digest);
		// With no spec, verification over the full 32-byte digest passes only if the provider
		// signed exactly those bytes.
		assertTrue(verify("NONEwithECDSA", KEYS.get("EC").getPublic(), null, digest, signature.sign()));
	}

	@Test
	void remoteKeysSignThroughTheSignBox() throws Exception {
		LPRawProvider provider = new LPRawProvider();
		// The stub signs with the software key that remoteKey registered, so the matching local
		// public key must verify the result.
		signAndVerify(provider, "SHA256withRSAandMGF1", remoteKey("RSA"), KEYS.get("RSA").getPublic());
		signAndVerify(provider, "SHA256withECDSA", remoteKey("EC"), KEYS.get("EC").getPublic());
	}

	@Test
	void tokenKeySignsRsaPssOnTheToken() throws Exception {
		// The token and its user PIN are both opened with 1234.
		LPPkcs11Provider tokenProvider = new LPPkcs11Provider(new LPToken(new Token("1234".toCharArray()), "1234".toCharArray()));
		// Key generation on the token needs a spec from the token's own builder factory; a plain
		// key size is not used here.
		AlgorithmParameterSpec spec = new TokenKeyPairGeneratorParametersBuilderFactory(tokenProvider).create("RSA")
				.build(new DefaultTemplateFactory(), new SecureRandomGenerator());
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", tokenProvider);
		generator.initialize(spec);
		KeyPair keyPair = generator.generateKeyPair();
		// LPRawProvider gets the token's private key handle, so under the class rule the signing
		// happens on the token.
		signAndVerify(new LPRawProvider(), "SHA256withRSAandMGF1", keyPair.getPrivate(), keyPair.getPublic());
	}

	/**
	 * Each SAM signature takes a new request id: the one held for the thread before is not reused.
	 */
	@Test
	void samKeysSignThroughTheSamService() throws Exception {
		SAMServiceStub sam = new SAMServiceStub(0);
		sam.start();
		try {
			// This points SERVICE_LOCATION at the running stub and picks the ThreadLocal request
			// id generator.
			LPSAMProvider samProvider = (LPSAMProvider) new LPSAMProvider().configure("--PROVIDER_IDENTIFIER=raw"
					+ "\\nCLIENT_OPERATORS_REGISTRY_TYPE=HTTP\\nREQUEST_ID_GENERATOR=ThreadLocal\\nSERVICE_LOCATION=" + sam.getLocation());
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", samProvider);
			generator.initialize(2048);
			KeyPair keyPair = generator.generateKeyPair();
			// This reads the id held for this thread before any signing happens.
			String requestId = samProvider.getRequestIdGenerator().generate();
			signAndVerify(new LPRawProvider(), "SHA256withRSAandMGF1", keyPair.getPrivate(), keyPair.getPublic());
			assertNotEquals(requestId, samProvider.getRequestIdGenerator().generate());
			// The same SAM key is then used for PKCS#1 v1.5, first through LPRawProvider and then
			// directly through the SAM provider.
			signAndVerify(new LPRawProvider(), "SHA256withRSA", keyPair.getPrivate(), keyPair.getPublic());
			signAndVerify(samProvider, "SHA256withRSA", keyPair.getPrivate(), keyPair.getPublic());
		} finally {
			// The stop is in finally so a failed assertion does not leave the stub running for
			// later tests.
			sam.stop();
		}
	}

	@Test
	void pssParametersSetAfterInitSignAreKeptForTheNextInitSign() throws Exception {
		// Salt length 0 differs from PSS_SHA256's 32, so verifying with noSalt passes only if the
		// signer used this spec and not a default.
		PSSParameterSpec noSalt = new PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 0, 1);
		Signature signature = Signature.getInstance("SHA256withRSAandMGF1", new LPRawProvider());
		signature.initSign(KEYS.get("RSA").getPrivate());
		signature.setParameter(noSalt);
		// This second initSign must not reset the parameters set after the first one.
		signature.initSign(KEYS.get("RSA").getPrivate());
		signature.update(new byte[] { 1, 2, 3 });
		assertTrue(verify("SHA256withRSAandMGF1", KEYS.get("RSA").getPublic(), noSalt, new byte[] { 1, 2, 3 }, signature.sign()));
	}

	/**
	 * A key without an encoding that no backend knows is refused, and the key of an earlier init
	 * is not used for signing after that.
	 */
	@Test
	void unsupportedKeyIsRefusedAndDropsThePreviousKey() throws Exception {
		// Its format and encoding are both null, which gives no backend anything to recognise.
		PrivateKey unsupported = new PrivateKey() {
			private static final long serialVersionUID = 1L;

			public String getAlgorithm() {
				return "RSA";
			}

			public String getFormat() {
				return null;
			}

			public byte[] getEncoded() {
				return null;
			}
		};
		for (String name : new String[] { "SHA256withRSAandMGF1", "SHA256withRSA" }) {
			Signature signature = Signature.getInstance(name, new LPRawProvider());
			// A successful init comes first, so that there is an earlier key that must not survive
			// the failed init.
			signature.initSign(remoteKey("RSA"));
			assertThrows(InvalidKeyException.class, () -> signature.initSign(unsupported), name);
			// The earlier successful initSign left the Signature in sign state, so update is still
			// accepted; only sign shows that the old key was dropped.
			signature.update(new byte[] { 1, 2, 3 });
			assertThrows(SignatureException.class, signature::sign, name);
		}
	}

}
