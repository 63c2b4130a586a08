/*
 * Starts MainActivity once through Robolectric and checks what onCreate leaves behind: both static
 * instances set, the overlay fields bound to their layout views, and app_open logged.
 */
package com.prirovik.flashlight13;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startSetsUpTheAppAndLogsAppOpen() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertSame(activity.getApplication(), FlashLightApplication.instance);
		assertSame(activity, MainActivity.instance);
		assertSame(activity.findViewById(R.id.fullscreenAdView), activity.fullscreenAdView);
		assertSame(activity.findViewById(R.id.adProgressWheel), activity.adProgressWheel);
		// AppEventsLogger writes "package: event" under its tag, and this start's app_open is the
		// first entry.
		assertEquals("com.prirovik.flashlight13: app_open",
				ShadowLog.getLogsForTag("AppEventsLogger").get(0).msg);
	}
}
