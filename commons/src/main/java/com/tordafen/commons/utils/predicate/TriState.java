package com.tordafen.commons.utils.predicate;

/**
 * A boolean that may also be left undefined.
 */
public enum TriState {
	TRUE, FALSE, UNDEFINED
}
