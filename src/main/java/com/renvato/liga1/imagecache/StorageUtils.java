/*
 * Holds the external storage root as a path string with a trailing slash, computed once at class
 * load.
 */
package com.renvato.liga1.imagecache;

import android.os.Environment;

public class StorageUtils {

	private static String externalDir = Environment
			.getExternalStorageDirectory().toString() + "/";

	public static void createDirectory(String directory) {

	}

	public static void writeFile(String fileName, String text) {

	}
	
	public static void deleteFile(String fileName) {

	}
}
