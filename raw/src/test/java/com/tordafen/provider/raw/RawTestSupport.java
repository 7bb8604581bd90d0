/*
 * Test helpers. Key pairs come from the JDK, except ML-DSA which comes from Bouncy Castle.
 * Certificates are issued by a test CA created when the class loads. signAndVerify chooses a PSS
 * spec and an input form from the algorithm name and signs on the given provider. verify then
 * checks the signature with Bouncy Castle over the same input, where it must pass, and over other
 * text, where it must fail.
 */
package com.tordafen.provider.raw;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.DigestInfo;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * Keys, certificates and the sign-then-verify check shared by the job tests.
 */
final class RawTestSupport {

	/**
	 * This one Bouncy Castle instance is passed directly to each call that needs it; it is never
	 * registered globally.
	 */
	static final Provider BC = new BouncyCastleProvider();
	/**
	 * SHA-256 with MGF1 over SHA-256, a 32-byte salt and trailer field 1.
	 */
	static final PSSParameterSpec PSS_SHA256 = new PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1);
	/**
	 * ISSUER must be initialised before ISSUER_CERTIFICATE, because issue signs with ISSUER's
	 * private key; swapping these two lines would make class loading fail.
	 */
	private static final KeyPair ISSUER = keyPair("RSA", 2048);
	/**
	 * The subject name is Test CA, so this certificate is self-issued and is the only one marked
	 * as a CA.
	 */
	static final X509Certificate ISSUER_CERTIFICATE = issue(ISSUER.getPublic(), "Test CA");

	private RawTestSupport() {
	}

	static KeyPair keyPair(String algorithm, int size) {
		try {
			KeyPairGenerator generator = algorithm.startsWith("ML-DSA") ? KeyPairGenerator.getInstance(algorithm, BC)
					: KeyPairGenerator.getInstance(algorithm);
			// A size of 0 or less skips initialize and keeps the generator's default parameters.
			if (size > 0) {
				generator.initialize(size);
			}
			return generator.generateKeyPair();
		} catch (Exception e) {
			// Checked exceptions are wrapped so these helpers can be used in static field
			// initialisers.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A certificate for the key pair, issued by the test CA; with 127.0.0.1 as its address so it can
	 * also serve TLS.
	 */
	static X509Certificate certificate(KeyPair keyPair, String name) {
		return issue(keyPair.getPublic(), name);
	}

	private static X509Certificate issue(PublicKey publicKey, String name) {
		try {
			// The issuer is always CN=Test CA. The serial comes from nanoTime so repeated issues
			// differ, and the validity runs from one minute before now to one hour after.
			JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(new X500Name("CN=Test CA"),
					BigInteger.valueOf(System.nanoTime()), new Date(System.currentTimeMillis() - 60000),
					new Date(System.currentTimeMillis() + 3600000), new X500Name("CN=" + name), publicKey);
			builder.addExtension(Extension.subjectAlternativeName, false,
					new GeneralNames(new GeneralName(GeneralName.iPAddress, "127.0.0.1")));
			// Basic constraints are marked critical, with CA set to true only for the name Test
			// CA.
			builder.addExtension(Extension.basicConstraints, true, new BasicConstraints("Test CA".equals(name)));
			// Every certificate, including the CA's own, is signed SHA256withRSA with ISSUER's
			// key.
			return new JcaX509CertificateConverter().setProvider(BC)
					.getCertificate(builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(ISSUER.getPrivate())));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The Signature names the provider registers.
	 */
	static List<String> signatureNames(Provider provider) {
		// Aliases are not separate services, so each algorithm is listed once, under its main
		// name.
		return provider.getServices().stream().filter(s -> "Signature".equals(s.getType())).map(Provider.Service::getAlgorithm)
				.collect(Collectors.toList());
	}

	/**
	 * The key family a signature name needs: RSA, DSA, EC or the ML-DSA name itself.
	 */
	static String keyFamily(String signatureName) {
		if (signatureName.startsWith("ML-DSA")) {
			return signatureName;
		}
		// For example, NONEwithECDSA gives EC, SHA1withDSA gives DSA, and SHA256withRSAandMGF1
		// falls through to RSA.
		return signatureName.endsWith("withDSA") ? "DSA" : signatureName.endsWith("withECDSA") ? "EC" : "RSA";
	}

	/**
	 * Signs with the name on the provider, checks the signature with Bouncy Castle (or the JDK) and
	 * checks that it fails over other data. NONE names sign a SHA-256 digest (a DigestInfo for
	 * NONEwithRSA); the PSS names without a digest get a SHA-256 spec.
	 */
	static void signAndVerify(Provider provider, String name, PrivateKey privateKey, PublicKey publicKey) throws Exception {
		// Only these two names get a spec; the other PSS names carry their digest in the name.
		AlgorithmParameterSpec spec = "RSASSA-PSS".equals(name) || "NONEwithRSAandMGF1".equals(name) ? PSS_SHA256 : null;
		Signature signature = Signature.getInstance(name, provider);
		if (spec != null) {
			// The spec is set before initSign, the order a caller is expected to use.
			signature.setParameter(spec);
		}
		signature.initSign(privateKey);
		signature.update(input(name, "data to be signed"));
		byte[] signatureValue = signature.sign();
		// The input is rebuilt from the same text, so a NONE name compares the same digest or
		// DigestInfo that was signed.
		assertTrue(verify(name, publicKey, spec, input(name, "data to be signed"), signatureValue), name);
		assertFalse(verify(name, publicKey, spec, input(name, "other data"), signatureValue), name);
	}

	static byte[] input(String name, String text) throws Exception {
		byte[] data = text.getBytes(StandardCharsets.UTF_8);
		// RSASSA-PSS does not start with NONE, so it signs the raw text and hashes it as
		// PSS_SHA256 directs.
		if (!name.startsWith("NONE")) {
			return data;
		}
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
		// NONEwithRSA gets the DER DigestInfo naming SHA-256 around the digest; the other NONE
		// names get the bare 32-byte digest.
		return "NONEwithRSA".equals(name)
				? new DigestInfo(new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256, DERNull.INSTANCE), digest).getEncoded()
				: digest;
	}

	static boolean verify(String name, PublicKey publicKey, AlgorithmParameterSpec spec, byte[] data, byte[] signatureValue)
			throws Exception {
		// Bouncy Castle spells SHA512/224 as SHA512(224).
		Signature signature = Signature.getInstance(name.replaceAll("SHA512/(\\d+)", "SHA512($1)"), BC);
		signature.initVerify(publicKey);
		// Here the spec is applied after initVerify, while signing applies it before initSign.
		if (spec != null) {
			signature.setParameter(spec);
		}
		signature.update(data);
		return signature.verify(signatureValue);
	}

}
