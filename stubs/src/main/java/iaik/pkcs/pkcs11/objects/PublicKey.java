/*
 * Stand-in for the IAIK PKCS#11 wrapper (iaik.pkcs.pkcs11), whose version with the ML-DSA classes is
 * not served anywhere. Only the members the project calls; the software token is iaik.pkcs.pkcs11.Token.
 */
package iaik.pkcs.pkcs11.objects;

public class PublicKey extends Key {

	private final ByteArrayAttribute subject = attribute(new ByteArrayAttribute());
	private final BooleanAttribute encrypt = attribute(new BooleanAttribute());
	private final BooleanAttribute verify = attribute(new BooleanAttribute());
	private final BooleanAttribute verifyRecover = attribute(new BooleanAttribute());
	private final BooleanAttribute wrap = attribute(new BooleanAttribute());
	private final BooleanAttribute trusted = attribute(new BooleanAttribute());
	private final AttributeArray wrapTemplate = attribute(new AttributeArray());

	public PublicKey() {
		this(null);
	}

	protected PublicKey(Long keyTypeValue) {
		super(2L, keyTypeValue);
	}

	public ByteArrayAttribute getSubject() {
		return subject;
	}

	public BooleanAttribute getEncrypt() {
		return encrypt;
	}

	public BooleanAttribute getVerify() {
		return verify;
	}

	public BooleanAttribute getVerifyRecover() {
		return verifyRecover;
	}

	public BooleanAttribute getWrap() {
		return wrap;
	}

	public BooleanAttribute getTrusted() {
		return trusted;
	}

	public AttributeArray getWrapTemplate() {
		return wrapTemplate;
	}
}
