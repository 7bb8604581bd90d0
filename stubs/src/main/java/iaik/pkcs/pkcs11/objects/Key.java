/*
 * Stand-in for the IAIK PKCS#11 wrapper (iaik.pkcs.pkcs11), whose version with the ML-DSA classes is
 * not served anywhere. Only the members the project calls; the software token is iaik.pkcs.pkcs11.Token.
 */
package iaik.pkcs.pkcs11.objects;

import java.util.Map;

public class Key extends Storage {

	private static final Map<Long, String> KEY_TYPE_NAMES = Map.of(0x0L, "RSA", 0x1L, "DSA", 0x2L, "DH", 0x3L, "EC",
			0x13L, "DES", 0x14L, "DES2", 0x15L, "DES3", 0x1FL, "AES", 0x4AL, "ML_DSA");

	private final LongAttribute keyType = attribute(new LongAttribute());
	private final ByteArrayAttribute id = attribute(new ByteArrayAttribute());
	private final DateAttribute startDate = attribute(new DateAttribute());
	private final DateAttribute endDate = attribute(new DateAttribute());
	private final BooleanAttribute derive = attribute(new BooleanAttribute());
	private final BooleanAttribute local = attribute(new BooleanAttribute());
	private final MechanismAttribute keyGenMechanism = attribute(new MechanismAttribute());
	private final MechanismArrayAttribute allowedMechanisms = attribute(new MechanismArrayAttribute());

	protected Key(long objectClassValue, Long keyTypeValue) {
		super(objectClassValue);
		if (keyTypeValue != null) {
			keyType.setLongValue(keyTypeValue);
		}
	}

	/**
	 * @return the CKK_ name of a key type, without its prefix, or "<unknown>"
	 */
	public static String getKeyTypeName(Long keyType) {
		return keyType == null ? "<unknown>" : KEY_TYPE_NAMES.getOrDefault(keyType, "<unknown>");
	}

	public LongAttribute getKeyType() {
		return keyType;
	}

	public ByteArrayAttribute getId() {
		return id;
	}

	public DateAttribute getStartDate() {
		return startDate;
	}

	public DateAttribute getEndDate() {
		return endDate;
	}

	public BooleanAttribute getDerive() {
		return derive;
	}

	public BooleanAttribute getLocal() {
		return local;
	}

	public MechanismAttribute getKeyGenMechanism() {
		return keyGenMechanism;
	}

	public MechanismArrayAttribute getAllowedMechanisms() {
		return allowedMechanisms;
	}
}
