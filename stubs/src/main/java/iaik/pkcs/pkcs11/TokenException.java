/*
 * Stand-in for the IAIK PKCS#11 wrapper (iaik.pkcs.pkcs11), whose version with the ML-DSA classes is
 * not served anywhere. Only the members the project calls; the software token is iaik.pkcs.pkcs11.Token.
 */
package iaik.pkcs.pkcs11;

/**
 * A failed token call; the message names the CKR_ code.
 */
public class TokenException extends Exception {

	private static final long serialVersionUID = 1L;

	public TokenException(String message) {
		super(message);
	}

	public TokenException(String message, Throwable cause) {
		super(message, cause);
	}
}
