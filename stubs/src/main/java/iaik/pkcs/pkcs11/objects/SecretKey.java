/*
 * Stand-in for the IAIK PKCS#11 wrapper (iaik.pkcs.pkcs11), whose version with the ML-DSA classes is
 * not served anywhere. Only the members the project calls; the software token is iaik.pkcs.pkcs11.Token.
 */
package iaik.pkcs.pkcs11.objects;

public class SecretKey extends Key {

	/**
	 * The IAIK wrapper constructs each of these attributes with its CKA_ type code. In this stub
	 * they have none, so copyAttributes pairs them by registration order alone, which is right
	 * only between two SecretKey objects of the same class.
	 */
	private final BooleanAttribute sensitive = attribute(new BooleanAttribute());
	private final BooleanAttribute encrypt = attribute(new BooleanAttribute());
	private final BooleanAttribute decrypt = attribute(new BooleanAttribute());
	private final BooleanAttribute sign = attribute(new BooleanAttribute());
	private final BooleanAttribute verify = attribute(new BooleanAttribute());
	private final BooleanAttribute wrap = attribute(new BooleanAttribute());
	private final BooleanAttribute unwrap = attribute(new BooleanAttribute());
	private final BooleanAttribute extractable = attribute(new BooleanAttribute());
	private final BooleanAttribute alwaysSensitive = attribute(new BooleanAttribute());
	private final BooleanAttribute neverExtractable = attribute(new BooleanAttribute());
	private final ByteArrayAttribute checkValue = attribute(new ByteArrayAttribute());
	private final BooleanAttribute wrapWithTrusted = attribute(new BooleanAttribute());
	private final BooleanAttribute trusted = attribute(new BooleanAttribute());
	private final AttributeArray wrapTemplate = attribute(new AttributeArray());
	private final AttributeArray unwrapTemplate = attribute(new AttributeArray());

	public SecretKey() {
		this(null);
	}

	protected SecretKey(Long keyTypeValue) {
		super(4L, keyTypeValue);
	}

	public BooleanAttribute getSensitive() {
		return sensitive;
	}

	public BooleanAttribute getEncrypt() {
		return encrypt;
	}

	public BooleanAttribute getDecrypt() {
		return decrypt;
	}

	public BooleanAttribute getSign() {
		return sign;
	}

	public BooleanAttribute getVerify() {
		return verify;
	}

	public BooleanAttribute getWrap() {
		return wrap;
	}

	public BooleanAttribute getUnwrap() {
		return unwrap;
	}

	public BooleanAttribute getExtractable() {
		return extractable;
	}

	public BooleanAttribute getAlwaysSensitive() {
		return alwaysSensitive;
	}

	public BooleanAttribute getNeverExtractable() {
		return neverExtractable;
	}

	public ByteArrayAttribute getCheckValue() {
		return checkValue;
	}

	public BooleanAttribute getWrapWithTrusted() {
		return wrapWithTrusted;
	}

	public BooleanAttribute getTrusted() {
		return trusted;
	}

	public AttributeArray getWrapTemplate() {
		return wrapTemplate;
	}

	public AttributeArray getUnwrapTemplate() {
		return unwrapTemplate;
	}
}
