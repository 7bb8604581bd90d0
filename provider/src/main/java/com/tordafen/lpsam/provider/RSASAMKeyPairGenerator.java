/*
 * Implements the JCA RSA KeyPairGenerator by handing key generation to an operator from the owning
 * LPSAMProvider's registry instead of computing keys locally. The initialize overloads only record
 * either a key size or an RSAKeyGenParameterSpec, and the most recent call wins. generateKeyPair
 * reads the provider's generation parameters and ID generators, then builds an input carrying the
 * rsaEncryption OID, key size, public exponent, key pair ID, protection and time to live. It calls
 * the operator and returns the key pair produced through a JCE public key translator and a
 * provider-bound private key translator. It works only when getProvider returns an LPSAMProvider.
 */
package com.tordafen.lpsam.provider;

import com.tordafen.lpsam.operators.IdHolder;
import com.tordafen.lpsam.operators.OperationId;
import com.tordafen.lpsam.operators.keypairgen.JcePublicKeyTranslator;
import com.tordafen.lpsam.operators.keypairgen.KeyPairGenerationAlgorithmParameters;
import com.tordafen.lpsam.operators.keypairgen.KeyPairGenerationInput;
import com.tordafen.lpsam.operators.keypairgen.KeyPairGenerationOperator;
import com.tordafen.lpsam.operators.keypairgen.KeyPairGenerationOutput;
import com.tordafen.lpsam.operators.keypairgen.KeyPairTranslator;
import com.tordafen.lpsam.operators.keypairgen.PrivateKeyTranslator;
import com.tordafen.lpsam.operators.keypairgen.PublicKeyTranslator;
import com.tordafen.lpsam.operators.keypairgen.RSAKeyGenParameters;
import com.tordafen.lpsam.provider.id.ByteArrayIdGenerator;
import com.tordafen.lpsam.provider.id.StringIdGenerator;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;

public class RSASAMKeyPairGenerator extends KeyPairGenerator {

	/**
	 * Key size used when no initialize call has been made, or when the last one passed a size.
	 */
	private int keysize = 3072;

	/**
	 * Null means the spec is derived from keysize with the F4 exponent at generation time.
	 */
	private RSAKeyGenParameterSpec parameterSpec = null;

	public RSASAMKeyPairGenerator() {
		super("RSA");
	}

	/**
	 * Clears a previously set parameter spec, so the last initialization wins. The SecureRandom
	 * arguments have no effect, since key material is produced by the operator.
	 */
	@Override
	public void initialize(int keysize) {
		this.keysize = keysize;
		this.parameterSpec = null;
	}

	@Override
	public void initialize(int keysize, SecureRandom random) {
		this.keysize = keysize;
		this.parameterSpec = null;
	}

	/**
	 * The SecureRandom overload below behaves the same; a spec replaces any earlier key size until
	 * a size-based initialize clears it.
	 */
	@Override
	public void initialize(AlgorithmParameterSpec params)
			throws InvalidAlgorithmParameterException {
		this.init(params);
	}

	@Override
	public void initialize(AlgorithmParameterSpec params, SecureRandom random)
			throws InvalidAlgorithmParameterException {
		this.init(params);
	}
	
	/**
	 * Only RSAKeyGenParameterSpec is accepted; null also fails instanceof and is reported as
	 * "Unknown parameters null", leaving the earlier state unchanged.
	 */
	private void init(AlgorithmParameterSpec params)
			throws InvalidAlgorithmParameterException {
		if (params instanceof RSAKeyGenParameterSpec) {
			this.parameterSpec = (RSAKeyGenParameterSpec) params;
		} else {
			throw new InvalidAlgorithmParameterException(
					"Unknown parameters " + params);
		}
	}

	@Override
	public KeyPair generateKeyPair() {
		// Set by the JCA when this generator is obtained through a provider; for any other
		// provider the else branch throws.
		final Provider provider = getProvider();
		if (provider instanceof LPSAMProvider) {
			LPSAMProvider samProvider = (LPSAMProvider) provider;
			KeyPairGenerationParameters keyPairGenerationParameters = 
					samProvider.getKeyPairGenerationParameters();
			ByteArrayIdGenerator keyPairIdGenerator =
					keyPairGenerationParameters.getIdGenerator();
			StringIdGenerator requestIdGenerator =
					samProvider.getRequestIdGenerator();
			StringIdGenerator correlationIdGenerator =
					samProvider.getCorrelationIdGenerator();
			try {
				/* Explicit parameters if given, otherwise the key size with the F4 exponent. */
				RSAKeyGenParameterSpec effectiveParametersSpec = (this.parameterSpec == null) ?
						(new RSAKeyGenParameterSpec(this.keysize, RSAKeyGenParameterSpec.F4)) :
							(this.parameterSpec);
				/*
				 * Creation of the translators for the public and private keys.
				 * The public key uses the JCE translator, the private key the
				 * SAM translator with read-write access.
				 */
				PublicKeyTranslator publicKeyTranslator = JcePublicKeyTranslator.INSTANCE;
				// READ_WRITE is the access policy given to the provider-bound private key
				// translator.
				PrivateKeyTranslator privateKeyTranslator =
						new SAMPrivateKeyTranslator(
								samProvider, AccessPolicy.READ_WRITE);
				KeyPairTranslator keyPairTranslator = new KeyPairTranslator(
						publicKeyTranslator, privateKeyTranslator);
				KeyPairGenerationOperator operator =
						samProvider.getOperatorsRegistry()
						.createKeyPairGenerationOperator(keyPairTranslator);
				// Fresh request and correlation IDs are generated for each key pair request.
				IdHolder operationId = OperationId.getCorrelatedInstance(
						requestIdGenerator.generate(),
						correlationIdGenerator.generate());
				KeyPairGenerationInput input = 
						new KeyPairGenerationInput(operationId);
				// The standard PKCS #1 rsaEncryption object identifier.
				input.setAlgorithmOid("1.2.840.113549.1.1.1");
				KeyPairGenerationAlgorithmParameters
				keyPairGenerationAlgorithmParameters =
						new KeyPairGenerationAlgorithmParameters();
				RSAKeyGenParameters rsaKeyGenParameters =
						new RSAKeyGenParameters();
				// Example: after initialize(2048) the request carries 2048 and 65537, while after
				// initialize with a spec of 4096 and exponent 3 it carries 4096 and 3.
				rsaKeyGenParameters.setKeysize(effectiveParametersSpec.getKeysize());
				rsaKeyGenParameters.setPublicExponent(effectiveParametersSpec.getPublicExponent());
				keyPairGenerationAlgorithmParameters.setRsaKeyGenParameters(rsaKeyGenParameters);
				// The key pair ID comes from the generator chosen in the provider's generation
				// parameters.
				input.setKeyPairId(keyPairIdGenerator.generate());
				input.setAlgorithmParameters(keyPairGenerationAlgorithmParameters);
				// Protection and time to live come from the provider's generation parameters
				// rather than from the initialize calls.
				input.setProtection(
						keyPairGenerationParameters.getKeyPairProtection());
				input.setTimeToLive(
						keyPairGenerationParameters.getTimeToLive());
				KeyPairGenerationOutput output =
						operator.call(input);
				return output.getKeyPair();
			} catch (Exception e) {
				// Any failure, including registry lookup or the operator call, is wrapped in an
				// unchecked SecurityException that keeps the cause.
				throw new SecurityException(e.getMessage(), e);
			} finally {
				// Runs after success and after failure, so the key pair and request generators are
				// cleared on every call.
				keyPairIdGenerator.clear();
				requestIdGenerator.clear();
			}
		} else {
			throw new SecurityException("Not an LPSAMProvider");
		}
	}
}
