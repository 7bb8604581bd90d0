package com.tordafen.commons.provider;

import java.util.LinkedHashMap;

/**
 * Algorithm name to implementation class name. Entries keep the order in which they were put,
 * which is the order the configurators register them in.
 */
public class Implementations extends LinkedHashMap<String, String> {

	private static final long serialVersionUID = 1L;

	public Implementations() {
		super();
	}
}
