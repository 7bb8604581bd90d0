/*
 * Stand-in for the IAIK PKCS#11 wrapper (iaik.pkcs.pkcs11), whose version with the ML-DSA classes is
 * not served anywhere. Only the members the project calls; the software token is iaik.pkcs.pkcs11.Token.
 */
package iaik.pkcs.pkcs11.objects;

public class ECDSAPublicKey extends PublicKey {

	private final ByteArrayAttribute ecdsaParams = attribute(new ByteArrayAttribute());
	private final ByteArrayAttribute ecPoint = attribute(new ByteArrayAttribute());

	public ECDSAPublicKey() {
		super(0x3L);
	}

	public ByteArrayAttribute getEcdsaParams() {
		return ecdsaParams;
	}

	public ByteArrayAttribute getEcPoint() {
		return ecPoint;
	}
}
