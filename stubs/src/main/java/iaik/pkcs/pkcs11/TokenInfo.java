/*
 * Stand-in for the IAIK PKCS#11 wrapper (iaik.pkcs.pkcs11), whose version with the ML-DSA classes is
 * not served anywhere. Only the members the project calls; the software token is iaik.pkcs.pkcs11.Token.
 */
package iaik.pkcs.pkcs11;

/**
 * What a token tells about itself. Nothing of it is read yet: requirements are the same on
 * every token.
 */
public class TokenInfo {

	TokenInfo() {
	}
}
