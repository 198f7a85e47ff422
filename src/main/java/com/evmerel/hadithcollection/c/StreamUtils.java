package com.evmerel.hadithcollection.c;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

class StreamUtils {

	/**
	 * Log lines from these helpers appear under DatabaseHelper's tag.
	 */
	private static final String TAG = DatabaseHelper.class.getSimpleName();

	// Splits on the delimiter, ignoring delimiters inside double quotes.
	public static List<String> splitQuoted(String str, char delim) {
		// Quote characters stay in the output. Empty fields are dropped and each field is trimmed:
		// a,"b,c",,d gives [a, "b,c", d].
		List<String> ret = new ArrayList<String>();
		StringBuilder sb = new StringBuilder();
		boolean quoted = false;
		char[] chars = str.toCharArray();

		for (int i = 0; i < str.length(); ++i) {
			if (chars[i] == '"') {
				quoted = !quoted;
			}

			if (chars[i] == delim && !quoted) {
				if (sb.length() > 0) {
					ret.add(sb.toString().trim());
					sb = new StringBuilder();
				}
			}
			else {
				sb.append(chars[i]);
			}
		}

		if (sb.length() > 0) {
			ret.add(sb.toString().trim());
		}

		return ret;
	}

	/**
	 * The returned stream sits at the first entry only. An archive with no entries gives null.
	 */
	public static ZipInputStream openFirstZipEntry(InputStream is) throws IOException {
		ZipInputStream zis = new ZipInputStream(is);
		ZipEntry entry = zis.getNextEntry();
		if (entry != null) {
			Log.w(TAG, "extracting file: '" + entry.getName() + "'...");
			return zis;
		}
		return null;
	}

	public static void copyStream(InputStream is, OutputStream os) throws IOException {
		// Read bytes and write to output stream.
		byte[] bytes = new byte[1024];
		int count;
		// The loop stops at end of stream, when read returns -1. Both streams are closed
		// afterwards, even when a read or write fails, so the caller must not reuse them.
		try {
			while ((count = is.read(bytes)) > 0) {
				os.write(bytes, 0, count);
			}
			os.flush();
		} finally {
			os.close();
			is.close();
		}
	}

	public static String readAll(InputStream stream) {
		// The \A delimiter makes next() return the whole input as one token. An empty stream
		// throws NoSuchElementException.
		return new Scanner(stream).useDelimiter("\\A").next();
	}
}
