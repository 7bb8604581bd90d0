/*
 * Builds the RSA key pair generation parameters for one token. Requirements chosen from the
 * token's information shape two templates. The public one is seeded with a random hex id, and the
 * private one with the id taken back from the built public template. The token and both templates
 * are returned as one spec.
 */
package com.tordafen.pkcs11.provider.keys.keypairgenerators;

import com.tordafen.pkcs11.i18n.PKCS11AttributeExtractor;
import com.tordafen.pkcs11.objects.template.RSAPrivateKeyRequirements;
import com.tordafen.pkcs11.objects.template.RSAPublicKeyRequirements;
import com.tordafen.pkcs11.objects.template.TemplateFactory;
import com.tordafen.pkcs11.objects.template.TemplateRequirementsFactories;
import com.tordafen.pkcs11.objects.template.TemplateRequirementsFactory;
import com.tordafen.pkcs11.rng.RNG;
import com.tordafen.pkcs11.rng.RandomGenerator;
import com.tordafen.pkcs11.token.LPToken;

import iaik.pkcs.pkcs11.objects.RSAPrivateKey;
import iaik.pkcs.pkcs11.objects.RSAPublicKey;

import java.security.GeneralSecurityException;
import java.security.spec.AlgorithmParameterSpec;

/**
 * {@link TokenKeyPairGeneratorParametersBuilder} implementation for RSA.
 * 
 * 
 */
public class RSATokenKeyPairGeneratorParametersBuilder
		implements
		TokenKeyPairGeneratorParametersBuilder {

	private LPToken token;

	/**
	 * @param token The token on which the keys are generated.
	 */
	public RSATokenKeyPairGeneratorParametersBuilder(LPToken token) {
		this.token = token;
	}

	/**
	 * Every exception inside, a null token or random generator included, comes out as a
	 * GeneralSecurityException with the same message and the original as cause.
	 */
	@Override
	public AlgorithmParameterSpec build(
			TemplateFactory templateFactory,
			RandomGenerator randomGenerator) throws GeneralSecurityException {
		AlgorithmParameterSpec parameters = null;
		try {
			TemplateRequirementsFactory templateRequirementsFactory = TemplateRequirementsFactories
					.newInstance(this.token.getTokenInfo());

			// Hex text of 16 random bytes taken from the generator.
			String id = RNG.generateHexId(randomGenerator);

			RSAPublicKeyRequirements publicKeyRequirements = templateRequirementsFactory
					.createRSAPublicKeyRequirements(id);
			RSAPublicKey publicKeyTemplate = templateFactory
					.create(publicKeyRequirements);
			// The private key shares the id of the public key template.
			id = PKCS11AttributeExtractor.getByteArrayHexString(publicKeyTemplate
					.getId());
			// Built after the public template because its id comes from that template, keeping the
			// pair's ids equal.
			RSAPrivateKeyRequirements privateKeyRequirements = templateRequirementsFactory
					.createRSAPrivateKeyRequirements(id);
			RSAPrivateKey privateKeyTemplate = templateFactory
					.create(privateKeyRequirements);

			parameters = new RSATokenKeyPairGeneratorParameters(
					this.token, privateKeyTemplate,
					publicKeyTemplate);
		} catch (Exception e) {
			throw new GeneralSecurityException(e.getMessage(), e);
		}
		// Not null at this point, since the try block either assigns the spec or throws.
		return parameters;
	}

}
