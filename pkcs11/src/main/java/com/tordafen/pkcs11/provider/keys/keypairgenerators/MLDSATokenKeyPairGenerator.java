package com.tordafen.pkcs11.provider.keys.keypairgenerators;

import com.tordafen.pkcs11.key.KeyAlgorithms;

import iaik.pkcs.pkcs11.Mechanism;
import iaik.pkcs.pkcs11.objects.MLDSAPrivateKey;
import iaik.pkcs.pkcs11.objects.MLDSAPublicKey;

/**
 * {@link KeyPairGenerator} implementation for PKCS#11 native ML-DSA keys.
 * 
 * 
 */
public class MLDSATokenKeyPairGenerator
	extends
	TokenKeyPairGenerator<MLDSAPrivateKey, MLDSAPublicKey, MLDSATokenKeyPairGeneratorParameters> {

    /**
     * Key algorithm.
     */
    private static final String ALGORITHM = "ML-DSA";

    /**
     * Key gen mechanism for the generator.
     */
    private static final Mechanism MECHANISM = Mechanism.get(28L);

    /**
     * Public Constructor.
     */
    public MLDSATokenKeyPairGenerator() {
        this(ALGORITHM);
    }

    /**
     * @param algorithm The requested name, which may carry the parameter set.
     */
    protected MLDSATokenKeyPairGenerator(String algorithm) {
        super(algorithm);
    }

    /**
     * Generator registered as ML-DSA-44.
     */
    public static class MLDSA44 extends MLDSATokenKeyPairGenerator {

        public MLDSA44() {
            super("ML-DSA-44");
        }
    }

    /**
     * Generator registered as ML-DSA-65.
     */
    public static class MLDSA65 extends MLDSATokenKeyPairGenerator {

        public MLDSA65() {
            super("ML-DSA-65");
        }
    }

    /**
     * Generator registered as ML-DSA-87.
     */
    public static class MLDSA87 extends MLDSATokenKeyPairGenerator {

        public MLDSA87() {
            super("ML-DSA-87");
        }
    }

    @Override
    public Mechanism getMechanism() {
        return MECHANISM;
    }

    @Override
    protected Class<MLDSATokenKeyPairGeneratorParameters> getParametersClass() {
        return MLDSATokenKeyPairGeneratorParameters.class;
    }

    /**
     * A suffixed name such as ML-DSA-65 fixes the parameter set; plain "ML-DSA" fails the prefix
     * test and keeps whatever the template already holds.
     */
    @Override
    protected void adaptParameters(
    	MLDSATokenKeyPairGeneratorParameters parameters) {
        // The algorithm name may carry the parameter set (e.g. ML-DSA-65).
        if (this.getAlgorithm().startsWith("ML-DSA-")) {
            Long parameterSet = KeyAlgorithms
        	    .getMLDSAParameterSet(this.getAlgorithm());

            // Set on the public key template only; generateKeyPair passes this template to the
            // session along with the private one.
            parameters.getPublicKeyTemplate().setParameterSet(parameterSet);
        }
    }
}
