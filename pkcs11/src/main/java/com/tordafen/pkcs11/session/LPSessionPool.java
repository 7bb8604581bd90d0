package com.tordafen.pkcs11.session;

/**
 * The sessions of a token that callers share. Sessions are long-lived and never given back,
 * so select hands out the one logged-in session, whose calls are serialized.
 */
public class LPSessionPool {

    /**
     * The shared session.
     */
    private final LPSession session;

    /**
     * @param session The shared session.
     */
    public LPSessionPool(LPSession session) {
        this.session = session;
    }

    /**
     * @return A session of the pool.
     */
    public LPSession select() {
        return session;
    }
}
