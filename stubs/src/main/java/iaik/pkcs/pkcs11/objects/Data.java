/*
 * Stand-in for the IAIK PKCS#11 wrapper (iaik.pkcs.pkcs11), whose version with the ML-DSA classes is
 * not served anywhere. Only the members the project calls; the software token is iaik.pkcs.pkcs11.Token.
 */
package iaik.pkcs.pkcs11.objects;

public class Data extends Storage {

	private final CharArrayAttribute application = attribute(new CharArrayAttribute());
	private final ByteArrayAttribute objectID = attribute(new ByteArrayAttribute());
	private final ByteArrayAttribute value = attribute(new ByteArrayAttribute());

	public Data() {
		super(0L);
	}

	public CharArrayAttribute getApplication() {
		return application;
	}

	public ByteArrayAttribute getObjectID() {
		return objectID;
	}

	public ByteArrayAttribute getValue() {
		return value;
	}
}
