/*
 * Stand-in for the IAIK PKCS#11 wrapper (iaik.pkcs.pkcs11), whose version with the ML-DSA classes is
 * not served anywhere. Only the members the project calls; the software token is iaik.pkcs.pkcs11.Token.
 */
package iaik.pkcs.pkcs11.objects;

/**
 * One attribute of a PKCS#11 object. Setting a value marks it present; a sensitive attribute is
 * present but its value is not readable. The constants are the CKA_ codes of PKCS#11 3.2.
 */
public class Attribute {

	public static final Long TOKEN = 0x01L;
	public static final Long PRIVATE = 0x02L;
	public static final Long LABEL = 0x03L;
	public static final Long APPLICATION = 0x10L;
	public static final Long OBJECT_ID = 0x12L;
	public static final Long TRUSTED = 0x86L;
	public static final Long CERTIFICATE_CATEGORY = 0x87L;
	public static final Long ID = 0x102L;
	public static final Long ENCRYPT = 0x104L;
	public static final Long DECRYPT = 0x105L;
	public static final Long WRAP = 0x106L;
	public static final Long UNWRAP = 0x107L;
	public static final Long SIGN = 0x108L;
	public static final Long SIGN_RECOVER = 0x109L;
	public static final Long VERIFY = 0x10AL;
	public static final Long VERIFY_RECOVER = 0x10BL;
	public static final Long DERIVE = 0x10CL;
	public static final Long START_DATE = 0x110L;
	public static final Long END_DATE = 0x111L;
	public static final Long MODULUS_BITS = 0x121L;
	public static final Long PUBLIC_EXPONENT = 0x122L;
	public static final Long VALUE_LEN = 0x161L;
	public static final Long EXTRACTABLE = 0x162L;
	public static final Long EC_PARAMS = 0x180L;
	public static final Long ALWAYS_AUTHENTICATE = 0x202L;
	public static final Long WRAP_WITH_TRUSTED = 0x210L;
	public static final Long PARAMETER_SET = 0x61DL;

	private java.lang.Object value;
	private boolean present;
	private boolean sensitive;

	public boolean isPresent() {
		return present;
	}

	/**
	 * false drops the attribute, and its value, from the template.
	 */
	public void setPresent(boolean present) {
		this.present = present;
		if (!present) {
			value = null;
		}
	}

	public boolean isSensitive() {
		return sensitive;
	}

	/**
	 * Used by the software token: the attribute is present, its value stays on the token.
	 */
	public void setSensitive(boolean sensitive) {
		this.sensitive = sensitive;
		this.present = true;
		this.value = null;
	}

	protected java.lang.Object getValue() {
		return value;
	}

	protected void setValue(java.lang.Object value) {
		this.value = value;
		this.present = true;
	}

	void copyFrom(Attribute other) {
		value = other.value;
		present = other.present;
		sensitive = other.sensitive;
	}
}
