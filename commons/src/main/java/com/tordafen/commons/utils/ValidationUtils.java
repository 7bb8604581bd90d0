package com.tordafen.commons.utils;

/**
 * Checks for missing values. An empty value counts as missing; nothing is trimmed.
 */
public final class ValidationUtils {

	private ValidationUtils() {
	}

	public static boolean isStringNullOrEmpty(String value) {
		return value == null || value.isEmpty();
	}

	public static boolean isStringNotNullAndNotEmpty(String value) {
		return !isStringNullOrEmpty(value);
	}

	public static boolean isArrayNullOrEmpty(Object[] array) {
		return array == null || array.length == 0;
	}
}
