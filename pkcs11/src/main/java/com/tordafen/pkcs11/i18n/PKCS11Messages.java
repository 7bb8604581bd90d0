package com.tordafen.pkcs11.i18n;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of the PKCS#11 formatters, from the PKCS11Messages bundle. A missing key never throws:
 * it is returned between exclamation marks.
 */
public final class PKCS11Messages {

    private static final String BUNDLE_NAME = "com.tordafen.pkcs11.i18n.PKCS11Messages";

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private PKCS11Messages() {
    }

    public static String getMessage(String key) {
        try {
            return BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            return '!' + key + '!';
        }
    }

    /**
     * @return The translated text of a boolean value.
     */
    public static String getMessage(Boolean value) {
        return getMessage("Boolean." + value);
    }

    public static String getFormattedMessage(String key, Object... arguments) {
        return MessageFormat.format(getMessage(key), arguments);
    }

    /**
     * @return "label: value", the label read from the bundle and the value as its plain text.
     */
    public static String getLabelMessage(String key, Object value) {
        return getFormattedMessage("Label.format", getMessage(key), String.valueOf(value));
    }
}
