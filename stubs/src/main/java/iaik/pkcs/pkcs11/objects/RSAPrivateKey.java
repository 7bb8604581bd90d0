/*
 * Stand-in for the IAIK PKCS#11 wrapper (iaik.pkcs.pkcs11), whose version with the ML-DSA classes is
 * not served anywhere. Only the members the project calls; the software token is iaik.pkcs.pkcs11.Token.
 */
package iaik.pkcs.pkcs11.objects;

public class RSAPrivateKey extends PrivateKey {

	/**
	 * The IAIK wrapper gives each of these attributes its CKA_ type. Here none is passed, so only
	 * the order of the fields identifies each attribute when copyAttributes runs.
	 */
	private final ByteArrayAttribute modulus = attribute(new ByteArrayAttribute());
	private final ByteArrayAttribute publicExponent = attribute(new ByteArrayAttribute());
	private final ByteArrayAttribute privateExponent = attribute(new ByteArrayAttribute());
	private final ByteArrayAttribute prime1 = attribute(new ByteArrayAttribute());
	private final ByteArrayAttribute prime2 = attribute(new ByteArrayAttribute());
	private final ByteArrayAttribute exponent1 = attribute(new ByteArrayAttribute());
	private final ByteArrayAttribute exponent2 = attribute(new ByteArrayAttribute());
	private final ByteArrayAttribute coefficient = attribute(new ByteArrayAttribute());

	public RSAPrivateKey() {
		super(0x0L);
	}

	public ByteArrayAttribute getModulus() {
		return modulus;
	}

	public ByteArrayAttribute getPublicExponent() {
		return publicExponent;
	}

	public ByteArrayAttribute getPrivateExponent() {
		return privateExponent;
	}

	public ByteArrayAttribute getPrime1() {
		return prime1;
	}

	public ByteArrayAttribute getPrime2() {
		return prime2;
	}

	public ByteArrayAttribute getExponent1() {
		return exponent1;
	}

	public ByteArrayAttribute getExponent2() {
		return exponent2;
	}

	public ByteArrayAttribute getCoefficient() {
		return coefficient;
	}
}
