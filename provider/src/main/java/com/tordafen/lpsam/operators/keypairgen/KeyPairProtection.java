package com.tordafen.lpsam.operators.keypairgen;

/**
 * How the service protects a generated key pair. Both give a challenge that every signature
 * needs; a SIGNATURE_CHALLENGE key also stops signing once its time to live has passed.
 */
public enum KeyPairProtection {

	RANDOM_CHALLENGE,
	SIGNATURE_CHALLENGE;

}
