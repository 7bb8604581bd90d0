/*
 * Checks that PKCS#11 objects are turned into text from the message bundle. Key pairs for RSA, EC
 * and ML-DSA-44 come from TokenKeysTest. DSA templates are built by hand to check hex output.
 * Direct lookups show that a missing key comes back as "!key!".
 */
package com.tordafen.pkcs11;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tordafen.pkcs11.i18n.PKCS11AttributeFormatter;
import com.tordafen.pkcs11.i18n.PKCS11Messages;
import com.tordafen.pkcs11.i18n.PKCS11ObjectFormatter;
import com.tordafen.pkcs11.provider.keys.TokenKeyPair;

import iaik.pkcs.pkcs11.objects.DSAPrivateKey;
import iaik.pkcs.pkcs11.objects.DSAPublicKey;
import iaik.pkcs.pkcs11.objects.RSAPublicKey;

import java.security.interfaces.RSAKey;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * PKCS#11 objects of generated key pairs described as text from the message bundle.
 */
class FormattersTest {

    @BeforeAll
    static void createProvider() throws Exception {
        // Reuses TokenKeysTest's provider and token setup, so both test classes generate keys the
        // same way.
        TokenKeysTest.createProvider();
    }

    @Test
    void describesTokenObjects() throws Exception {
        for (String algorithm : new String[] {"RSA", "EC", "ML-DSA-44"}) {
            TokenKeyPair keyPair = TokenKeysTest.tokenKeyPair(TokenKeysTest.generate(algorithm));
            List<String> lines = new ArrayList<>();
            lines.addAll(PKCS11ObjectFormatter.getStrings(keyPair.getNativePublicKey()));
            lines.addAll(PKCS11ObjectFormatter.getStrings(keyPair.getNativePrivateKey()));
            String description = PKCS11ObjectFormatter.createDescription(keyPair);
            String objectDescription = PKCS11ObjectFormatter.createObjectDescription(keyPair.getNativePrivateKey());
            lines.add(description);
            lines.add(objectDescription);

            for (String line : lines) {
                // A "!" marks a message key missing from the bundle, as missingTextsShowTheirKey
                // shows, so every generated line must resolve.
                assertFalse(line.contains("!"), line);
            }
            assertTrue(lines.contains("Id: " + keyPair.getId()), algorithm);
            // The expected label is the private key class's simple name, "_", then the id. This
            // matches the labels the template factory gives, such as "RSAPrivateKey_0a1b".
            assertTrue(lines.contains("Label: " + keyPair.getNativePrivateKey().getClass().getSimpleName()
                    + "_" + keyPair.getId()), algorithm);
            assertTrue(lines.contains("Sign: yes"), algorithm);
            assertTrue(description.contains(keyPair.getId()), description);
            assertTrue(objectDescription.startsWith(keyPair.getNativePrivateKey().getObjectHandle() + " => "),
                    objectDescription);
        }
        TokenKeyPair rsa = TokenKeysTest.tokenKeyPair(TokenKeysTest.generate("RSA"));
        RSAPublicKey nativeKey = (RSAPublicKey) rsa.getNativePublicKey();
        String modulus = PKCS11AttributeFormatter.getHexString(nativeKey.getModulus());
        // BigInteger.toString(16) drops leading zeros while the attribute's hex string may keep
        // them, so they are stripped before comparing.
        assertEquals(((RSAKey) rsa.toJceKeyPair().getPublic()).getModulus().toString(16), modulus.replaceFirst("^0+", ""));
        assertTrue(PKCS11ObjectFormatter.getStrings(nativeKey).contains("Modulus: " + modulus));
        // A sensitive attribute is shown as a marker rather than its value.
        assertTrue(PKCS11ObjectFormatter.getStrings(rsa.getNativePrivateKey()).contains("Private exponent: #sensitive#"));
    }

    @Test
    void describesDsaNumbersInHex() {
        DSAPublicKey publicKey = new DSAPublicKey();
        DSAPrivateKey privateKey = new DSAPrivateKey();
        for (iaik.pkcs.pkcs11.objects.ByteArrayAttribute attribute : new iaik.pkcs.pkcs11.objects.ByteArrayAttribute[] {
                publicKey.getBase(), publicKey.getValue(), privateKey.getBase(), privateKey.getValue()}) {
            // Each of the four attributes gets the bytes 0x01, 0xFF, so each should print as
            // "01ff".
            attribute.setByteArrayValue(new byte[] {0x01, (byte) 0xFF});
        }
        List<String> lines = new ArrayList<>(PKCS11ObjectFormatter.getStrings(publicKey));
        lines.addAll(PKCS11ObjectFormatter.getStrings(privateKey));

        // Four matches are expected, for the base and the value of both the public and the private
        // key.
        assertEquals(4, lines.stream().filter(line -> line.matches("(Base|Value): 01ff")).count(), lines.toString());
        // Subprime is never set, so it prints as not present.
        assertTrue(lines.contains("Subprime: #not present#"), lines.toString());
    }

    @Test
    void missingTextsShowTheirKey() {
        assertEquals("!No.such.key!", PKCS11Messages.getMessage("No.such.key"));
        assertEquals("no", PKCS11Messages.getMessage(Boolean.FALSE));
        // The label message puts the argument after the label text, here 12345.
        assertEquals("Object handle: 12345", PKCS11Messages.getLabelMessage("Object.ObjectHandle", 12345L));
    }
}
