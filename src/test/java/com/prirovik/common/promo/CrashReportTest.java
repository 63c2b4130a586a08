/*
 * Checks that EventLogger.logEvent and InterstitialAdManager.resetAndHide keep their failures to
 * themselves. With the static application and activity instances cleared, each call must log one
 * NullPointerException under the CrashReporter tag rather than throw to the test.
 */
package com.prirovik.common.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prirovik.flashlight13.FlashLightApplication;
import com.prirovik.flashlight13.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

	@Test
	public void failuresGoToTheCrashReporterNotTheCaller() {
		FlashLightApplication app = FlashLightApplication.instance;
		MainActivity activity = MainActivity.instance;
		FlashLightApplication.instance = null;
		MainActivity.instance = null;
		try {
			EventLogger.logEvent("app_open");
			InterstitialAdManager.resetAndHide();
		} finally {
			FlashLightApplication.instance = app;
			MainActivity.instance = activity;
		}

		List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("CrashReporter");
		// One report per call, in call order.
		assertEquals(2, reports.size());
		assertTrue(reports.get(0).throwable instanceof NullPointerException);
		assertTrue(reports.get(1).throwable instanceof NullPointerException);
	}
}
