/*
 * Stand-in for the IAIK PKCS#11 wrapper (iaik.pkcs.pkcs11), whose version with the ML-DSA classes is
 * not served anywhere. Only the members the project calls; the software token is iaik.pkcs.pkcs11.Token.
 */
package iaik.pkcs.pkcs11.objects;

public class RSAPublicKey extends PublicKey {

	private final ByteArrayAttribute modulus = attribute(new ByteArrayAttribute());
	private final ByteArrayAttribute publicExponent = attribute(new ByteArrayAttribute());
	private final LongAttribute modulusBits = attribute(new LongAttribute());

	public RSAPublicKey() {
		super(0x0L);
	}

	public ByteArrayAttribute getModulus() {
		return modulus;
	}

	public ByteArrayAttribute getPublicExponent() {
		return publicExponent;
	}

	public LongAttribute getModulusBits() {
		return modulusBits;
	}
}
