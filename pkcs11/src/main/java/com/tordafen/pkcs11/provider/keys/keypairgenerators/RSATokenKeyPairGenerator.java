/*
 * Binds the generic token key pair generator to RSA keys by naming the algorithm "RSA", supplying
 * the key generation mechanism and requiring RSATokenKeyPairGeneratorParameters; adaptParameters
 * is empty, so generation uses the caller's templates exactly as built.
 */
package com.tordafen.pkcs11.provider.keys.keypairgenerators;

import iaik.pkcs.pkcs11.Mechanism;
import iaik.pkcs.pkcs11.objects.RSAPrivateKey;
import iaik.pkcs.pkcs11.objects.RSAPublicKey;

/**
 * {@link KeyPairGenerator} implementation for PKCS#11 native RSA keys.
 * 
 * 
 */
public class RSATokenKeyPairGenerator
    extends TokenKeyPairGenerator<RSAPrivateKey, RSAPublicKey, RSATokenKeyPairGeneratorParameters> {
    /**
     * Key algorithm.
     */
    private static final String ALGORITHM = "RSA";

    /**
     * Key gen mechanism for the generator (CKM_RSA_PKCS_KEY_PAIR_GEN).
     */
    private static final Mechanism MECHANISM = Mechanism.get(0L);

    /**
     * Public Constructor.
     */
    public RSATokenKeyPairGenerator() {
        // The name passed up is what KeyPairGenerator.getAlgorithm returns.
        super(ALGORITHM);
    }

    @Override
    public Mechanism getMechanism() {
        // A single static Mechanism serves every instance and is passed by the base class to the
        // session.
        return MECHANISM;
    }

	@Override
	protected Class<RSATokenKeyPairGeneratorParameters> getParametersClass() {
		// Specs of any other type make the base init throw InvalidAlgorithmParameterException.
		return RSATokenKeyPairGeneratorParameters.class;
	}

	/**
	 * Nothing in the RSA name needs copying into the templates.
	 */
	@Override
	protected void adaptParameters(
			RSATokenKeyPairGeneratorParameters parameters) {
		// Noop.
	}
}
