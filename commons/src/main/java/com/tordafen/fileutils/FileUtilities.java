package com.tordafen.fileutils;

import java.io.File;
import java.io.IOException;

/**
 * File helpers.
 */
public final class FileUtilities {

	private FileUtilities() {
	}

	/**
	 * @return the canonical file of the path, or its absolute file when it has no canonical form
	 */
	public static File tryToCreateCanonicalFile(String path) {
		File file = new File(path);
		try {
			return file.getCanonicalFile();
		} catch (IOException e) {
			return file.getAbsoluteFile();
		}
	}
}
