/*
 * Generic KeyPairGenerator that creates key pairs on a PKCS#11 token. A caller must first call
 * initialize with a spec of the subclass's parameters type; init stores it and lets the subclass
 * adapt it, then generateKeyPair borrows a session from the token's read-write user pool,
 * generates with the subclass mechanism and both templates, and converts the result to a JCE
 * KeyPair. Size-only initialize throws UnsupportedOperationException.
 */
package com.tordafen.pkcs11.provider.keys.keypairgenerators;

import com.tordafen.commons.utils.CastUtils;
import com.tordafen.pkcs11.provider.keys.TokenKeyPair;
import com.tordafen.pkcs11.session.LPSession;
import com.tordafen.pkcs11.token.MechanismHolder;

import iaik.pkcs.pkcs11.objects.PrivateKey;
import iaik.pkcs.pkcs11.objects.PublicKey;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Abstract {@link KeyPairGenerator} implementation for PKCS#11 native keys.
 * 
 * @param <S>
 *            The type of the generated {@link PrivateKey}.
 * @param <P>
 *            The type of the generated {@link PublicKey}.
 * @param <G>
 *            The type of the {@link TokenKeyPairGeneratorParameters}.
 * 
 * 
 */
public abstract class TokenKeyPairGenerator<S extends PrivateKey, P extends PublicKey, G extends TokenKeyPairGeneratorParameters<S, P>>
    extends KeyPairGenerator
    implements MechanismHolder {
    /**
     * Set by init and read by generateKeyPair; each successful initialize replaces it, and its
     * adapted templates are what generation uses.
     */
    private G parameters;
    
    /**
     * @param algorithm
     *            Key algorithm.
     */
    protected TokenKeyPairGenerator(final String algorithm) {
        super(algorithm);
    }

    @Override
	public void initialize(int keysize) {
		// Only a parameter spec can configure generation; a key size alone is refused.
		throw new UnsupportedOperationException();
	}

	@Override
	public void initialize(int keysize, SecureRandom random) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void initialize(AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException {
		super.initialize(params);
		init(params);
	}

	@Override
	public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
		super.initialize(params, random);
		init(params);
	}

	private void init(AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException {
		Class<G> parametersClass = getParametersClass();
		parameters = CastUtils.dynamicCast(params, parametersClass);
        // When dynamicCast returns null the spec is refused with a message naming the required
        // class.
        if (parameters == null) {
            throw new InvalidAlgorithmParameterException(
                    "Parameters type must be "
                            + parametersClass.getName());
        }
        // Runs after the type check so subclasses get a non-null spec; it may change the templates
        // in place, as the ML-DSA generator does with the parameter set.
        adaptParameters(parameters);
	}

	protected abstract Class<G> getParametersClass();
	
	protected abstract void adaptParameters(G parameters);

	/**
     * {@inheritDoc}
     */
    @Override
    public KeyPair generateKeyPair() {
        KeyPair keyPair = null;
        try {
    		LPSession session = parameters.getToken().getUserRWSessionPool().select();
            TokenKeyPair tokenKeyPair = session.generateKeyPair(getMechanism(),
            	    parameters.getPublicKeyTemplate(),
            	    parameters.getPrivateKeyTemplate());
            // toJceKeyPair turns the token key pair into the JCE KeyPair returned to the caller.
            keyPair = tokenKeyPair.toJceKeyPair();
        } catch (Exception e) {
            // generateKeyPair declares no checked exceptions, so any failure, including use before
            // initialize, is rethrown unchecked as SecurityException.
            throw new SecurityException(e.getMessage(), e);
        }
        return keyPair;
    }

}
