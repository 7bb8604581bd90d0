/*
 * Sends the input as Properties through ServiceInvoker: the algorithm OID, the RSA size and
 * exponent, the Base64 key pair ID, the protection name and the time to live. The reply's Base64
 * fields are decoded and handed to the KeyPairTranslator. With validation on, the input is checked
 * before anything is sent, the reply must carry all four fields, and an RSA public key must match
 * the requested size and exponent. With validation off, a missing reply field reaches the
 * translator as null.
 */
package com.tordafen.lpsam.operators.keypairgen;

import com.tordafen.lpsam.operators.client.ServiceInvoker;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import java.util.Properties;

/**
 * Generates a key pair through the "keyPairGeneration" operation of the service.
 */
public class HttpKeyPairGenerationOperator implements KeyPairGenerationOperator {

	private static final String OPERATION = "keyPairGeneration";

	private final ServiceInvoker serviceInvoker;

	private final KeyPairTranslator keyPairTranslator;

	private final boolean validationEnabled;

	public HttpKeyPairGenerationOperator(ServiceInvoker serviceInvoker,
			KeyPairTranslator keyPairTranslator, boolean validationEnabled) {
		this.serviceInvoker = serviceInvoker;
		this.keyPairTranslator = keyPairTranslator;
		this.validationEnabled = validationEnabled;
	}

	@Override
	public KeyPairGenerationOutput call(KeyPairGenerationInput input)
			throws IOException, GeneralSecurityException {
		// A null parameters object and a parameters object without RSA settings both end up as
		// null here.
		RSAKeyGenParameters rsaParameters = (input.getAlgorithmParameters() == null) ? null :
				input.getAlgorithmParameters().getRsaKeyGenParameters();
		if (validationEnabled) {
			// This check throws when rsaParameters is null, so with validation on every input must
			// carry RSA parameters.
			validate(input, rsaParameters);
		}
		Properties request = new Properties();
		if (input.getAlgorithmOid() != null) {
			request.setProperty("algorithmOid", input.getAlgorithmOid());
		}
		if (rsaParameters != null) {
			// Both values are sent as decimal text; for example, 2048 becomes "2048" and an
			// exponent of 65537 becomes "65537".
			request.setProperty("rsa.keysize", String.valueOf(rsaParameters.getKeysize()));
			if (rsaParameters.getPublicExponent() != null) {
				request.setProperty("rsa.publicExponent",
						rsaParameters.getPublicExponent().toString());
			}
		}
		if (input.getKeyPairId() != null) {
			request.setProperty("keyPairId",
					Base64.getEncoder().encodeToString(input.getKeyPairId()));
		}
		if (input.getProtection() != null) {
			request.setProperty("protection", input.getProtection().name());
		}
		// The time to live is always sent, as "0" when it was never set.
		request.setProperty("timeToLive", String.valueOf(input.getTimeToLive()));
		// invoke adds the request and correlation IDs to this same Properties object and throws
		// IOException when the HTTP status is not 200.
		Properties reply = serviceInvoker.invoke(OPERATION, input.getOperationId(), request);
		if (validationEnabled) {
			for (String key : new String[] {"algorithmOid", "publicKey", "keyPairId",
					"signatureChallenge"}) {
				if (reply.getProperty(key) == null) {
					throw new GeneralSecurityException("The service's reply has no " + key);
				}
			}
		}
		// decode turns a missing field into null, which can only happen here when validation is
		// off.
		KeyPair keyPair = keyPairTranslator.translate(reply.getProperty("algorithmOid"),
				decode(reply, "publicKey"), decode(reply, "keyPairId"),
				decode(reply, "signatureChallenge"));
		// The size and exponent check runs only after translation, because it needs the parsed
		// RSAPublicKey.
		if (validationEnabled && rsaParameters != null) {
			validate(keyPair, rsaParameters);
		}
		return new KeyPairGenerationOutput(keyPair);
	}

	private static void validate(KeyPairGenerationInput input, RSAKeyGenParameters rsaParameters) {
		if (input.getAlgorithmOid() == null || input.getAlgorithmOid().isEmpty()) {
			throw new IllegalArgumentException("No key algorithm OID");
		}
		if (rsaParameters == null || rsaParameters.getKeysize() <= 0 ||
				rsaParameters.getPublicExponent() == null ||
				rsaParameters.getPublicExponent().signum() <= 0) {
			throw new IllegalArgumentException(
					"The RSA key size and public exponent must be positive");
		}
		if (input.getProtection() == null) {
			throw new IllegalArgumentException("No key pair protection");
		}
		// Only SIGNATURE_CHALLENGE requires a positive time to live; RANDOM_CHALLENGE accepts zero
		// or a negative value.
		if (input.getProtection() == KeyPairProtection.SIGNATURE_CHALLENGE &&
				input.getTimeToLive() <= 0) {
			throw new IllegalArgumentException("The key pair time to live must be positive");
		}
	}

	/**
	 * The public key must be of the size and exponent asked for.
	 */
	private static void validate(KeyPair keyPair, RSAKeyGenParameters rsaParameters)
			throws GeneralSecurityException {
		if (!(keyPair.getPublic() instanceof RSAPublicKey)) {
			throw new GeneralSecurityException("The service's public key is not an RSA key");
		}
		RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
		// bitLength counts the bits up to the modulus's highest set bit, so a 2048-bit request
		// accepts a modulus with bitLength 2048 and rejects one of 2047.
		if (publicKey.getModulus().bitLength() != rsaParameters.getKeysize() ||
				!publicKey.getPublicExponent().equals(rsaParameters.getPublicExponent())) {
			throw new GeneralSecurityException(
					"The service's public key is not of the size and exponent asked for");
		}
	}

	private static byte[] decode(Properties reply, String key) {
		String value = reply.getProperty(key);
		// The Base64 decoder throws IllegalArgumentException on text that is not valid Base64.
		return (value == null) ? null : Base64.getDecoder().decode(value);
	}
}
