// Stand-in for Facebook's app-events service: events go to the Android log, not to Facebook.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
	private final String packageName;

	private AppEventsLogger(String packageName) {
		this.packageName = packageName;
	}

	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger(context.getPackageName());
	}

	public void logEvent(String eventName) {
		Log.i("AppEventsLogger", packageName + ": " + eventName);
	}
}
