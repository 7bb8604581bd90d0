package com.tordafen.commons.utils;

/**
 * Conversions of property text. A missing or empty value gives the default; text that is not a
 * number throws NumberFormatException.
 */
public final class ConversionUtils {

	private ConversionUtils() {
	}

	/**
	 * Only "true" and "false" (any case) count; any other text gives the default.
	 */
	public static boolean getBoolean(String value, boolean defaultValue) {
		boolean result = defaultValue;
		if (!ValidationUtils.isStringNullOrEmpty(value)) {
			String trimmed = value.trim();
			if ("true".equalsIgnoreCase(trimmed)) {
				result = true;
			} else if ("false".equalsIgnoreCase(trimmed)) {
				result = false;
			}
		}
		return result;
	}

	public static int getInteger(String value, int defaultValue) {
		return ValidationUtils.isStringNullOrEmpty(value) ? defaultValue : Integer.parseInt(value.trim());
	}

	public static long getLong(String value, long defaultValue) {
		return ValidationUtils.isStringNullOrEmpty(value) ? defaultValue : Long.parseLong(value.trim());
	}
}
