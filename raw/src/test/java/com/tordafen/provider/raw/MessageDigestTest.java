/*
 * Checks that LPRawProvider's SHA-1 and SHA-2 digests, seven names in all, give the same bytes as
 * the JDK's default provider for the same input. A fresh provider is used per name, and the name
 * labels any failure.
 */
package com.tordafen.provider.raw;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.jupiter.api.Test;

class MessageDigestTest {

	@Test
	void digestsEqualTheJdks() throws Exception {
		byte[] data = "data to be digested".getBytes(StandardCharsets.UTF_8);
		for (String name : new String[] { "SHA-1", "SHA-224", "SHA-256", "SHA-384", "SHA-512", "SHA-512/224", "SHA-512/256" }) {
			MessageDigest digest = MessageDigest.getInstance(name, new LPRawProvider());
			assertArrayEquals(MessageDigest.getInstance(name).digest(data), digest.digest(data), name);
		}
	}

}
