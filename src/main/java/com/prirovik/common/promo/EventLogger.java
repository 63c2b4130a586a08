/*
 * Sends a named event through the Facebook app events logger, and reports any exception to the
 * crash reporter instead of throwing it.
 */
package com.prirovik.common.promo;

import com.crash.reporting.CrashReporter;
import com.facebook.appevents.AppEventsLogger;
import com.prirovik.flashlight13.FlashLightApplication;

public class EventLogger {

	public static void logEvent(String eventName) {
		try {
			AppEventsLogger.newLogger(FlashLightApplication.instance).logEvent(eventName);
		} catch (Exception e) {
			CrashReporter.getInstance().core.logException(e);
		}
	}
}
