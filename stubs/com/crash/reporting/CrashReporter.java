// Stand-in for a crash-reporting service: exceptions go to the Android log as non-fatal crashes,
// sent nowhere.
package com.crash.reporting;

import android.util.Log;

public class CrashReporter {
	private static final CrashReporter INSTANCE = new CrashReporter();

	public final Core core = new Core();

	public static CrashReporter getInstance() {
		return INSTANCE;
	}

	public static class Core {

		public void logException(Throwable e) {
			Log.e("CrashReporter", "non-fatal crash", e);
		}
	}
}
