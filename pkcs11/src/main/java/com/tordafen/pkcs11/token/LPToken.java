package com.tordafen.pkcs11.token;

import com.tordafen.pkcs11.session.LPSession;
import com.tordafen.pkcs11.session.LPSessionPool;

import iaik.pkcs.pkcs11.Session;
import iaik.pkcs.pkcs11.Token;
import iaik.pkcs.pkcs11.TokenException;
import iaik.pkcs.pkcs11.TokenInfo;

/**
 * A PKCS#11 token with its user logged in. The user read-write session is opened and logged in
 * once, when the token is created, and handed out by the session pool.
 */
public class LPToken {

    /**
     * The native token.
     */
    private final Token token;

    /**
     * The pool of the logged-in user read-write sessions.
     */
    private final LPSessionPool userRWSessionPool;

    /**
     * @param token The native token.
     * @param userPin The user PIN.
     * @throws TokenException If the session cannot be opened or the login fails.
     */
    public LPToken(Token token, char[] userPin) throws TokenException {
        this.token = token;
        Session session = token.openSession(true);
        session.login(userPin);
        this.userRWSessionPool = new LPSessionPool(new LPSession(this, session));
    }

    /**
     * @return The information the token gives about itself.
     */
    public TokenInfo getTokenInfo() {
        return token.getTokenInfo();
    }

    /**
     * @return The pool of the logged-in user read-write sessions.
     */
    public LPSessionPool getUserRWSessionPool() {
        return userRWSessionPool;
    }
}
