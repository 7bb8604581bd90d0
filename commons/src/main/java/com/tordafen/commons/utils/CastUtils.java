package com.tordafen.commons.utils;

/**
 * Casts that give null instead of throwing.
 */
public final class CastUtils {

	private CastUtils() {
	}

	/**
	 * @return the object as the class, or null when it is null or not an instance of it
	 */
	public static <T> T dynamicCast(Object object, Class<T> clazz) {
		return clazz.isInstance(object) ? clazz.cast(object) : null;
	}
}
