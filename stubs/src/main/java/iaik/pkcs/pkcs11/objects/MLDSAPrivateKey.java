/*
 * Stand-in for the IAIK PKCS#11 wrapper (iaik.pkcs.pkcs11), whose version with the ML-DSA classes is
 * not served anywhere. Only the members the project calls; the software token is iaik.pkcs.pkcs11.Token.
 */
package iaik.pkcs.pkcs11.objects;

public class MLDSAPrivateKey extends PrivateKey {

	private final ByteArrayAttribute seed = attribute(new ByteArrayAttribute());
	private final ByteArrayAttribute publicKeyInfo = attribute(new ByteArrayAttribute());
	private final ByteArrayAttribute value = attribute(new ByteArrayAttribute());
	private final ParameterSetAttribute parameterSet = attribute(new ParameterSetAttribute());

	public MLDSAPrivateKey() {
		super(0x4AL);
	}

	public ByteArrayAttribute getSeed() {
		return seed;
	}

	public ByteArrayAttribute getPublicKeyInfo() {
		return publicKeyInfo;
	}

	public ByteArrayAttribute getValue() {
		return value;
	}

	public ParameterSetAttribute getParameterSet() {
		return parameterSet;
	}
}
