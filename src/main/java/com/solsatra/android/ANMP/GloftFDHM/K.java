/*
 * Appends text lines to a log file on external storage. The static initializer empties the file
 * once, when the class loads. If that fails, out does nothing for the rest of the process.
 */
package com.solsatra.android.ANMP.GloftFDHM;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class K {
	private final static String LOG_FILE_PATH = "/sdcard/SD_Log.txt";
	private static boolean initialized = false;

	static {
		init();
	}

	private static void init() {
		try {
			FileWriter fstream = new FileWriter(LOG_FILE_PATH);
			PrintWriter out = new PrintWriter(fstream);
			out.close();
			fstream.close();
			initialized = true;
		} catch (IOException e) {
			initialized = false;
		}
	}

	public static void out(String message) {
		if (initialized) {
			try {
				// The file is reopened in append mode for each message.
				FileWriter fstream = new FileWriter(LOG_FILE_PATH, true);
				PrintWriter out = new PrintWriter(fstream);
				out.println(message);
				out.close();
				fstream.close();
			} catch (IOException e) {
			}
		}
	}
}
