/*
 * Signs one fixed text through several provider setups and checks each signature. main starts the
 * SAM and SignBox service stubs and makes a key pair for each case. It passes each pair to show,
 * which signs with the provider under test and verifies with Bouncy Castle. For the SignBox cases,
 * remoteKey hands the key to the service and returns the WSPrivateKey reference that is signed
 * with.
 */
package example;

import com.tordafen.lpsam.provider.LPSAMProvider;
import com.tordafen.pkcs11.objects.template.DefaultTemplateFactory;
import com.tordafen.pkcs11.provider.LPPkcs11Provider;
import com.tordafen.pkcs11.provider.keys.keypairgenerators.TokenKeyPairGeneratorParametersBuilderFactory;
import com.tordafen.pkcs11.rng.SecureRandomGenerator;
import com.tordafen.pkcs11.token.LPToken;
import com.tordafen.provider.raw.LPRawProvider;
import com.tordafen.provider.raw.WSDataType;
import com.tordafen.provider.raw.WSRawProviderParameters;
import com.tordafen.provider.raw.keystore.WSPrivateKey;

import iaik.pkcs.pkcs11.Token;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Date;

import stub.sam.SAMServiceStub;
import stub.signbox.SignBoxServiceStub;

/**
 * Signs one text with each provider of the library, against the stand-ins of the SAM and SignBox
 * services and the software PKCS#11 token, and checks each signature with the public key.
 */
public class SecurityExample {

	private static final byte[] DATA = "Security example".getBytes(StandardCharsets.UTF_8);
	private static final char[] PIN = "1234".toCharArray();
	private static final char[] KEY_PASSWORD = "secret".toCharArray();

	public static void main(String[] args) throws Exception {
		// Registered first because generate and show look Bouncy Castle up by name, and
		// getInstance by name fails for a provider that is not registered.
		Security.addProvider(new BouncyCastleProvider());
		SAMServiceStub sam = new SAMServiceStub(0);
		SignBoxServiceStub signBox = new SignBoxServiceStub(0, null);
		sam.start();
		signBox.start();
		try {
			KeyPair softwareKeys = generate("RSA", 2048);
			show("LOCAL, software key", "SHA256withRSA", new LPRawProvider(), softwareKeys.getPrivate(), softwareKeys.getPublic());

			// The configuration text ends with the location of the started SAM stub.
			Provider samProvider = new LPSAMProvider().configure("--PROVIDER_IDENTIFIER=example\\nCLIENT_OPERATORS_REGISTRY_TYPE=HTTP\\nSERVICE_LOCATION="
					+ sam.getLocation());
			KeyPairGenerator samGenerator = KeyPairGenerator.getInstance("RSA", samProvider);
			samGenerator.initialize(2048);
			KeyPair samKeys = samGenerator.generateKeyPair();
			show("SAM key, " + samProvider.getName(), "SHA256withRSA", samProvider, samKeys.getPrivate(), samKeys.getPublic());

			LPPkcs11Provider tokenProvider = new LPPkcs11Provider(new LPToken(new Token(PIN), PIN));
			KeyPairGenerator tokenGenerator = KeyPairGenerator.getInstance("RSA", tokenProvider);
			// Token key pairs are set up from a parameter object built from a template factory and
			// a random generator, not from a bare key size.
			tokenGenerator.initialize(new TokenKeyPairGeneratorParametersBuilderFactory(tokenProvider).create("RSA")
					.build(new DefaultTemplateFactory(), new SecureRandomGenerator()));
			KeyPair tokenKeys = tokenGenerator.generateKeyPair();
			// The token's private key is used through the local raw provider with
			// SHA256withRSAandMGF1, which LP7AlgoUtils maps to RSASSA-PSS.
			show("LOCAL, PKCS#11 token key", "SHA256withRSAandMGF1", new LPRawProvider(), tokenKeys.getPrivate(), tokenKeys.getPublic());

			KeyPair ecKeys = generate("EC", 256);
			LPRawProvider wsProvider = new LPRawProvider(new WSRawProviderParameters(signBox.getUrl()));
			// The key given to show is the WSPrivateKey reference from remoteKey, not the EC
			// private key itself.
			show("WS, SignBox key", "SHA256withECDSA", wsProvider, remoteKey(signBox, wsProvider, ecKeys, "SHA256withECDSA"), ecKeys.getPublic());

			// Size 0 makes generate skip initialize, since ML-DSA-65 fixes its own key size.
			KeyPair mldsaKeys = generate("ML-DSA-65", 0);
			// Unlike the previous case, this provider is built with WSDataType.DATA_TO_BE_SIGNED.
			LPRawProvider dtbsProvider = new LPRawProvider(new WSRawProviderParameters(WSDataType.DATA_TO_BE_SIGNED, signBox.getUrl()));
			show("WS_DTBS, SignBox key", "ML-DSA-65", dtbsProvider, remoteKey(signBox, dtbsProvider, mldsaKeys, "ML-DSA-65"),
					mldsaKeys.getPublic());
		} finally {
			// Runs whether or not a case threw, and stops the services in the reverse of their
			// start order.
			signBox.stop();
			sam.stop();
		}
	}

	private static KeyPair generate(String algorithm, int keySize) throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm, BouncyCastleProvider.PROVIDER_NAME);
		// Zero or less skips initialize, which leaves the generator's defaults.
		if (keySize > 0) {
			generator.initialize(keySize);
		}
		return generator.generateKeyPair();
	}

	/**
	 * Hands the key to the SignBox with a self-signed certificate, and returns the reference to it.
	 */
	private static WSPrivateKey remoteKey(SignBoxServiceStub signBox, LPRawProvider provider, KeyPair keyPair, String certificateSignature)
			throws Exception {
		X500Name name = new X500Name("CN=Security example");
		Date now = new Date();
		// Self-signed: issuer and subject share one name, the serial is the current time in
		// milliseconds, and validity runs 86400000 ms, which is 24 hours. The certificate is
		// signed with certificateSignature, which must suit the key pair.
		X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name,
				BigInteger.valueOf(now.getTime()), now, new Date(now.getTime() + 86400000L), name, keyPair.getPublic())
				.build(new JcaContentSignerBuilder(certificateSignature).build(keyPair.getPrivate())));
		signBox.addKey(keyPair.getPrivate(), certificate, KEY_PASSWORD);
		// Built from the certificate and password, not from the private key, which only the
		// service received.
		return new WSPrivateKey(provider, certificate, KEY_PASSWORD, null);
	}

	private static void show(String title, String algorithm, Provider provider, PrivateKey privateKey, PublicKey publicKey)
			throws Exception {
		Signature signer = Signature.getInstance(algorithm, provider);
		signer.initSign(privateKey);
		signer.update(DATA);
		byte[] signature = signer.sign();
		// Verification always uses Bouncy Castle with the public key, so every provider is checked
		// against the same reference.
		Signature verifier = Signature.getInstance(algorithm, BouncyCastleProvider.PROVIDER_NAME);
		verifier.initVerify(publicKey);
		verifier.update(DATA);
		System.out.println(title + ": " + algorithm + ", " + signature.length + " bytes, verifies: " + verifier.verify(signature));
	}
}
