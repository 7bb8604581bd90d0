/*
 * Stand-in for the IAIK PKCS#11 wrapper (iaik.pkcs.pkcs11), whose version with the ML-DSA classes is
 * not served anywhere. Only the members the project calls; the software token is iaik.pkcs.pkcs11.Token.
 */
package iaik.pkcs.pkcs11.objects;

public class Certificate extends Storage {

	private final LongAttribute certificateType = attribute(new LongAttribute());
	private final BooleanAttribute trusted = attribute(new BooleanAttribute());
	private final LongAttribute certificateCategory = attribute(new LongAttribute());
	private final ByteArrayAttribute checkValue = attribute(new ByteArrayAttribute());
	private final DateAttribute startDate = attribute(new DateAttribute());
	private final DateAttribute endDate = attribute(new DateAttribute());

	protected Certificate(long certificateTypeValue) {
		super(1L);
		certificateType.setLongValue(certificateTypeValue);
	}

	public LongAttribute getCertificateType() {
		return certificateType;
	}

	public BooleanAttribute getTrusted() {
		return trusted;
	}

	public LongAttribute getCertificateCategory() {
		return certificateCategory;
	}

	public ByteArrayAttribute getCheckValue() {
		return checkValue;
	}

	public DateAttribute getStartDate() {
		return startDate;
	}

	public DateAttribute getEndDate() {
		return endDate;
	}
}
