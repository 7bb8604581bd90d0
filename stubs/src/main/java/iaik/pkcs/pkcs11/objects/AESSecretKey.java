/*
 * Stand-in for the IAIK PKCS#11 wrapper (iaik.pkcs.pkcs11), whose version with the ML-DSA classes is
 * not served anywhere. Only the members the project calls; the software token is iaik.pkcs.pkcs11.Token.
 */
package iaik.pkcs.pkcs11.objects;

public class AESSecretKey extends SecretKey {

	private final ByteArrayAttribute value = attribute(new ByteArrayAttribute());
	private final LongAttribute valueLen = attribute(new LongAttribute());

	public AESSecretKey() {
		super(0x1FL);
	}

	public ByteArrayAttribute getValue() {
		return value;
	}

	public LongAttribute getValueLen() {
		return valueLen;
	}
}
