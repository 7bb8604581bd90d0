package com.tordafen.pkcs11.i18n;

import iaik.pkcs.pkcs11.Mechanism;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Text forms of PKCS#11 values.
 */
public final class PKCS11Formatter {

    /**
     * Dates are written as a CK_DATE: year, month and day.
     */
    private static final String DATE_FORMAT = "yyyyMMdd";

    private PKCS11Formatter() {
    }

    public static Date parseDate(String value) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        format.setLenient(false);
        return format.parse(value);
    }

    public static String getString(Mechanism mechanism) {
        return mechanism.getName();
    }

    /**
     * @return One line a mechanism.
     */
    public static List<String> getStrings(Mechanism[] mechanisms) {
        List<String> strings = new ArrayList<>();
        for (Mechanism mechanism : mechanisms) {
            strings.add(getString(mechanism));
        }
        return strings;
    }
}
