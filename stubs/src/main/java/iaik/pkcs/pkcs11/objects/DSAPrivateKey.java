/*
 * Stand-in for the IAIK PKCS#11 wrapper (iaik.pkcs.pkcs11), whose version with the ML-DSA classes is
 * not served anywhere. Only the members the project calls; the software token is iaik.pkcs.pkcs11.Token.
 */
package iaik.pkcs.pkcs11.objects;

public class DSAPrivateKey extends PrivateKey {

	private final ByteArrayAttribute prime = attribute(new ByteArrayAttribute());
	private final ByteArrayAttribute subprime = attribute(new ByteArrayAttribute());
	private final ByteArrayAttribute base = attribute(new ByteArrayAttribute());
	private final ByteArrayAttribute value = attribute(new ByteArrayAttribute());

	public DSAPrivateKey() {
		super(0x1L);
	}

	public ByteArrayAttribute getPrime() {
		return prime;
	}

	public ByteArrayAttribute getSubprime() {
		return subprime;
	}

	public ByteArrayAttribute getBase() {
		return base;
	}

	public ByteArrayAttribute getValue() {
		return value;
	}
}
