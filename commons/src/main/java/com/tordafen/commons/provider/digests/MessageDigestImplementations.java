/*
 * Builds a table of the shape MessageDigestConfigurators registers, mapping the SHA-1 and SHA-2
 * digest names to Bouncy Castle digest classes.
 */
package com.tordafen.commons.provider.digests;

import com.tordafen.commons.provider.Implementations;

/**
 * Message digest tables, backed by the Bouncy Castle digest classes.
 */
public final class MessageDigestImplementations {

	/**
	 * Joined with a nested class name, so "SHA256$Digest" gives
	 * org.bouncycastle.jcajce.provider.digest.SHA256$Digest, the binary name that class loading
	 * expects.
	 */
	private static final String BC_DIGEST_PACKAGE = "org.bouncycastle.jcajce.provider.digest.";

	private MessageDigestImplementations() {
	}

	public static Implementations getSHA1And2Implementations() {
		// Each call makes a new table, and its entries keep this insertion order.
		Implementations implementations = new Implementations();
		implementations.put("SHA-1", BC_DIGEST_PACKAGE + "SHA1$Digest");
		implementations.put("SHA-224", BC_DIGEST_PACKAGE + "SHA224$Digest");
		implementations.put("SHA-256", BC_DIGEST_PACKAGE + "SHA256$Digest");
		implementations.put("SHA-384", BC_DIGEST_PACKAGE + "SHA384$Digest");
		implementations.put("SHA-512", BC_DIGEST_PACKAGE + "SHA512$Digest");
		implementations.put("SHA-512/224", BC_DIGEST_PACKAGE + "SHA512$DigestT224");
		implementations.put("SHA-512/256", BC_DIGEST_PACKAGE + "SHA512$DigestT256");
		return implementations;
	}
}
