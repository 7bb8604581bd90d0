/*
 * Stand-in for the IAIK PKCS#11 wrapper (iaik.pkcs.pkcs11), whose version with the ML-DSA classes is
 * not served anywhere. Only the members the project calls; the software token is iaik.pkcs.pkcs11.Token.
 */
package iaik.pkcs.pkcs11.objects;

public class X509PublicKeyCertificate extends Certificate {

	/**
	 * As in the other objects here, no CKA_ type is passed, unlike the IAIK wrapper.
	 * copyAttributes matches these fields only by the order in which they are declared.
	 */
	private final ByteArrayAttribute subject = attribute(new ByteArrayAttribute());
	private final ByteArrayAttribute id = attribute(new ByteArrayAttribute());
	private final ByteArrayAttribute issuer = attribute(new ByteArrayAttribute());
	private final ByteArrayAttribute serialNumber = attribute(new ByteArrayAttribute());
	private final ByteArrayAttribute value = attribute(new ByteArrayAttribute());
	private final CharArrayAttribute url = attribute(new CharArrayAttribute());
	private final ByteArrayAttribute hashOfSubjectPublicKey = attribute(new ByteArrayAttribute());
	private final ByteArrayAttribute hashOfIssuerPublicKey = attribute(new ByteArrayAttribute());
	private final LongAttribute javaMidpSecurityDomain = attribute(new LongAttribute());

	public X509PublicKeyCertificate() {
		super(0L);
	}

	public ByteArrayAttribute getSubject() {
		return subject;
	}

	public ByteArrayAttribute getId() {
		return id;
	}

	public ByteArrayAttribute getIssuer() {
		return issuer;
	}

	public ByteArrayAttribute getSerialNumber() {
		return serialNumber;
	}

	public ByteArrayAttribute getValue() {
		return value;
	}

	public CharArrayAttribute getUrl() {
		return url;
	}

	public ByteArrayAttribute getHashOfSubjectPublicKey() {
		return hashOfSubjectPublicKey;
	}

	public ByteArrayAttribute getHashOfIssuerPublicKey() {
		return hashOfIssuerPublicKey;
	}

	public LongAttribute getJavaMidpSecurityDomain() {
		return javaMidpSecurityDomain;
	}
}
