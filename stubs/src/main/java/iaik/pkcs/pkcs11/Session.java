/*
 * Stand-in for the IAIK PKCS#11 wrapper (iaik.pkcs.pkcs11), whose version with the ML-DSA classes is
 * not served anywhere. Only the members the project calls; the software token is iaik.pkcs.pkcs11.Token.
 */
package iaik.pkcs.pkcs11;

import iaik.pkcs.pkcs11.objects.KeyPair;
import iaik.pkcs.pkcs11.objects.PrivateKey;
import iaik.pkcs.pkcs11.objects.PublicKey;

/**
 * A session on the software token. Key generation and signing need a logged-in read-write
 * session; a signature is one signInit followed by one sign.
 */
public class Session {

	private final Token token;
	private final boolean readWrite;
	private boolean loggedIn;
	private Mechanism signMechanism;
	private PrivateKey signKey;

	Session(Token token, boolean readWrite) {
		this.token = token;
		this.readWrite = readWrite;
	}

	public void login(char[] pin) throws TokenException {
		if (!token.checkUserPin(pin)) {
			throw new TokenException("CKR_PIN_INCORRECT");
		}
		loggedIn = true;
	}

	public KeyPair generateKeyPair(Mechanism mechanism, PublicKey publicKeyTemplate, PrivateKey privateKeyTemplate)
			throws TokenException {
		checkLoggedIn();
		if (!readWrite) {
			throw new TokenException("CKR_SESSION_READ_ONLY");
		}
		return token.generateKeyPair(mechanism, publicKeyTemplate, privateKeyTemplate);
	}

	public void signInit(Mechanism mechanism, PrivateKey key) throws TokenException {
		checkLoggedIn();
		signMechanism = mechanism;
		signKey = key;
	}

	public byte[] sign(byte[] data) throws TokenException {
		if (signKey == null) {
			throw new TokenException("CKR_OPERATION_NOT_INITIALIZED");
		}
		try {
			return token.sign(signMechanism, signKey.getObjectHandle(), data);
		} finally {
			signKey = null;
		}
	}

	private void checkLoggedIn() throws TokenException {
		if (!loggedIn) {
			throw new TokenException("CKR_USER_NOT_LOGGED_IN");
		}
	}
}
