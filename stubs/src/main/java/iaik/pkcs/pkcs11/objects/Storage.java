/*
 * Stand-in for the IAIK PKCS#11 wrapper (iaik.pkcs.pkcs11), whose version with the ML-DSA classes is
 * not served anywhere. Only the members the project calls; the software token is iaik.pkcs.pkcs11.Token.
 */
package iaik.pkcs.pkcs11.objects;

public class Storage extends Object {

	private final BooleanAttribute token = attribute(new BooleanAttribute());
	private final BooleanAttribute privateObject = attribute(new BooleanAttribute());
	private final BooleanAttribute modifiable = attribute(new BooleanAttribute());
	private final CharArrayAttribute label = attribute(new CharArrayAttribute());

	protected Storage(long objectClassValue) {
		super(objectClassValue);
	}

	public BooleanAttribute getToken() {
		return token;
	}

	public BooleanAttribute getPrivate() {
		return privateObject;
	}

	public BooleanAttribute getModifiable() {
		return modifiable;
	}

	public CharArrayAttribute getLabel() {
		return label;
	}
}
