/*
 * Stand-in for the IAIK PKCS#11 wrapper (iaik.pkcs.pkcs11), whose version with the ML-DSA classes is
 * not served anywhere. Only the members the project calls; the software token is iaik.pkcs.pkcs11.Token.
 */
package iaik.pkcs.pkcs11.objects;

public class PrivateKey extends Key {

	/**
	 * Unlike the IAIK wrapper, which passes each attribute its CKA_ type when constructing it,
	 * these attributes carry no type. copyAttributes matches them only by the order in which they
	 * are registered, so a copy pairs them correctly only between objects of the same class.
	 */
	private final ByteArrayAttribute subject = attribute(new ByteArrayAttribute());
	private final BooleanAttribute sensitive = attribute(new BooleanAttribute());
	private final BooleanAttribute secondaryAuth = attribute(new BooleanAttribute());
	private final LongAttribute authPinFlags = attribute(new LongAttribute());
	private final BooleanAttribute decrypt = attribute(new BooleanAttribute());
	private final BooleanAttribute sign = attribute(new BooleanAttribute());
	private final BooleanAttribute signRecover = attribute(new BooleanAttribute());
	private final BooleanAttribute unwrap = attribute(new BooleanAttribute());
	private final BooleanAttribute extractable = attribute(new BooleanAttribute());
	private final BooleanAttribute alwaysSensitive = attribute(new BooleanAttribute());
	private final BooleanAttribute neverExtractable = attribute(new BooleanAttribute());
	private final BooleanAttribute wrapWithTrusted = attribute(new BooleanAttribute());
	private final AttributeArray unwrapTemplate = attribute(new AttributeArray());
	private final BooleanAttribute alwaysAuthenticate = attribute(new BooleanAttribute());

	public PrivateKey() {
		this(null);
	}

	protected PrivateKey(Long keyTypeValue) {
		super(3L, keyTypeValue);
	}

	public ByteArrayAttribute getSubject() {
		return subject;
	}

	public BooleanAttribute getSensitive() {
		return sensitive;
	}

	public BooleanAttribute getSecondaryAuth() {
		return secondaryAuth;
	}

	public LongAttribute getAuthPinFlags() {
		return authPinFlags;
	}

	public BooleanAttribute getDecrypt() {
		return decrypt;
	}

	public BooleanAttribute getSign() {
		return sign;
	}

	public BooleanAttribute getSignRecover() {
		return signRecover;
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

	public BooleanAttribute getWrapWithTrusted() {
		return wrapWithTrusted;
	}

	public AttributeArray getUnwrapTemplate() {
		return unwrapTemplate;
	}

	public BooleanAttribute getAlwaysAuthenticate() {
		return alwaysAuthenticate;
	}
}
