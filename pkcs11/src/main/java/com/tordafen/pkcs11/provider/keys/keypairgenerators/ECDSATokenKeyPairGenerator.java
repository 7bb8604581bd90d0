/*
 * Binds the generic token key pair generator to EC keys by naming the algorithm "EC", supplying
 * the key generation mechanism and demanding ECDSATokenKeyPairGeneratorParameters; because
 * adaptParameters does nothing, the templates built beforehand reach the token unchanged.
 */
package com.tordafen.pkcs11.provider.keys.keypairgenerators;

import iaik.pkcs.pkcs11.Mechanism;
import iaik.pkcs.pkcs11.objects.ECDSAPrivateKey;
import iaik.pkcs.pkcs11.objects.ECDSAPublicKey;

/**
 * {@link KeyPairGenerator} implementation for PKCS#11 native ECDSA keys.
 * 
 * 
 */
public class ECDSATokenKeyPairGenerator extends
	TokenKeyPairGenerator<ECDSAPrivateKey, ECDSAPublicKey, ECDSATokenKeyPairGeneratorParameters> {
    /**
     * Key algorithm.
     */
    private static final String ALGORITHM = "EC";

    /**
     * Key gen mechanism for the generator (CKM_EC_KEY_PAIR_GEN).
     */
    private static final Mechanism MECHANISM = Mechanism.get(4160L);

    /**
     * Public Constructor.
     */
    public ECDSATokenKeyPairGenerator() {
	// This name is what getAlgorithm reports for the generator.
	super(ALGORITHM);
    }

    @Override
    public Mechanism getMechanism() {
	// One static Mechanism is shared by all instances; the base class hands it to the session when
	// generating.
	return MECHANISM;
    }

	@Override
	protected Class<ECDSATokenKeyPairGeneratorParameters> getParametersClass() {
		// The base init refuses any spec not of this type with InvalidAlgorithmParameterException.
		return ECDSATokenKeyPairGeneratorParameters.class;
	}

	/**
	 * EC takes nothing from the algorithm name, unlike ML-DSA, so the templates are left as given.
	 */
	@Override
	protected void adaptParameters(
			ECDSATokenKeyPairGeneratorParameters parameters) {
		// Noop.
	}
}
