/*
 * Static helpers that turn PKCS#11 attribute values into Java types. Every public method gates on
 * isReadable, and getBigInteger and getByteArrayHexString both build on getByteArray, so a null or
 * absent attribute gives null throughout instead of an exception.
 */
package com.tordafen.pkcs11.i18n;

import com.tordafen.fileutils.codecs.BinaryCodecs;

import iaik.pkcs.pkcs11.objects.Attribute;
import iaik.pkcs.pkcs11.objects.ByteArrayAttribute;
import iaik.pkcs.pkcs11.objects.LongAttribute;

import java.math.BigInteger;

/**
 * Reads attribute values. A null attribute, one not present or one without value gives null.
 */
public final class PKCS11AttributeExtractor {

    private PKCS11AttributeExtractor() {
    }

    public static Long getLongObject(LongAttribute attribute) {
        return isReadable(attribute) ? attribute.getLongValue() : null;
    }

    public static byte[] getByteArray(ByteArrayAttribute attribute) {
        return isReadable(attribute) ? attribute.getByteArrayValue() : null;
    }

    /**
     * @return The value as an unsigned big-endian integer.
     */
    public static BigInteger getBigInteger(ByteArrayAttribute attribute) {
        byte[] value = getByteArray(attribute);
        // Signum 1 reads the bytes as a magnitude, so {0xFF} gives 255 rather than -1, and an
        // empty array gives zero.
        return value == null ? null : new BigInteger(1, value);
    }

    public static String getByteArrayHexString(ByteArrayAttribute attribute) {
        byte[] value = getByteArray(attribute);
        return value == null ? null : BinaryCodecs.HEX.encode(value);
    }

    private static boolean isReadable(Attribute attribute) {
        return attribute != null && attribute.isPresent();
    }
}
