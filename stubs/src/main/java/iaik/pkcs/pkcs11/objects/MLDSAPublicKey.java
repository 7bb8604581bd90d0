/*
 * Stand-in for the IAIK PKCS#11 wrapper (iaik.pkcs.pkcs11), whose version with the ML-DSA classes is
 * not served anywhere. Only the members the project calls; the software token is iaik.pkcs.pkcs11.Token.
 */
package iaik.pkcs.pkcs11.objects;

public class MLDSAPublicKey extends PublicKey {

	private final ByteArrayAttribute keyInfo = attribute(new ByteArrayAttribute());
	private final ByteArrayAttribute publicKeyInfo = attribute(new ByteArrayAttribute());
	private final ByteArrayAttribute value = attribute(new ByteArrayAttribute());
	private final ParameterSetAttribute parameterSet = attribute(new ParameterSetAttribute());

	public MLDSAPublicKey() {
		super(0x4AL);
	}

	public ByteArrayAttribute getKeyInfo() {
		return keyInfo;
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

	public void setParameterSet(Long parameterSetValue) {
		parameterSet.setLongValue(parameterSetValue);
	}
}
