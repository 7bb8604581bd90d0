/*
 * Stand-in for the IAIK PKCS#11 wrapper (iaik.pkcs.pkcs11), whose version with the ML-DSA classes is
 * not served anywhere. Only the members the project calls; the software token is iaik.pkcs.pkcs11.Token.
 */
package iaik.pkcs.pkcs11.parameters;

import iaik.pkcs.pkcs11.Mechanism;

/**
 * CK_RSA_PKCS_PSS_PARAMS: the hash mechanism, the CKG_MGF1_ mask generation function and the
 * salt length in bytes.
 */
public class RSAPkcsPssParameters implements Parameters {

	private final Mechanism hashAlgorithm;
	private final long maskGenerationFunction;
	private final long saltLength;

	public RSAPkcsPssParameters(Mechanism hashAlgorithm, long maskGenerationFunction, long saltLength) {
		this.hashAlgorithm = hashAlgorithm;
		this.maskGenerationFunction = maskGenerationFunction;
		this.saltLength = saltLength;
	}

	public Mechanism getHashAlgorithm() {
		return hashAlgorithm;
	}

	public long getMaskGenerationFunction() {
		return maskGenerationFunction;
	}

	public long getSaltLength() {
		return saltLength;
	}
}
