/*
 * Stand-in for the IAIK PKCS#11 wrapper (iaik.pkcs.pkcs11), whose version with the ML-DSA classes is
 * not served anywhere. Only the members the project calls; the software token is iaik.pkcs.pkcs11.Token.
 */
package iaik.pkcs.pkcs11;

import iaik.pkcs.pkcs11.parameters.Parameters;

import java.util.Map;

/**
 * A CKM_ mechanism code, with the parameters that a mechanism such as CKM_RSA_PKCS_PSS takes.
 */
public class Mechanism {

	private static final Map<Long, String> NAMES = Map.of(0x0L, "CKM_RSA_PKCS_KEY_PAIR_GEN", 0x0DL, "CKM_RSA_PKCS_PSS",
			0x1CL, "CKM_ML_DSA_KEY_PAIR_GEN", 0x1040L, "CKM_EC_KEY_PAIR_GEN");

	private final long mechanismCode;
	private Parameters parameters;

	private Mechanism(long mechanismCode) {
		this.mechanismCode = mechanismCode;
	}

	public static Mechanism get(long mechanismCode) {
		return new Mechanism(mechanismCode);
	}

	public long getMechanismCode() {
		return mechanismCode;
	}

	public String getName() {
		return NAMES.getOrDefault(mechanismCode, "0x" + Long.toHexString(mechanismCode));
	}

	public Parameters getParameters() {
		return parameters;
	}

	public void setParameters(Parameters parameters) {
		this.parameters = parameters;
	}
}
