package com.tordafen.pkcs11.token;

import iaik.pkcs.pkcs11.Mechanism;

/**
 * Holds the PKCS#11 {@link Mechanism} that an operation runs with on the token.
 */
public interface MechanismHolder {

    /**
     * @return The mechanism.
     */
    Mechanism getMechanism();
}
