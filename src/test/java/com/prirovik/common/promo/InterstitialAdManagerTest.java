/*
 * Robolectric tests of InterstitialAdManager's ad flow against the InterstitialAd in this build,
 * where an empty unit id fails to load. They rewrite its static unit ids and flags, drive time on
 * the main looper, and read the shown unit from the ad dialog. @After restores the statics,
 * because they persist from test to test.
 */
package com.prirovik.common.promo;

import static com.prirovik.common.promo.InterstitialAdManager.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirovik.flashlight13.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {
	/**
	 * Captures the ids as initialised, before any test overwrites the static fields, so
	 * resetStatics can restore them.
	 */
	private final String[] units = {adUnitId1, adUnitId2, adUnitId3, adUnitId4, adUnitId5};

	@After
	public void resetStatics() {
		setUnits(units);
		isShowing = false;
		hasShownAd = false;
	}

	private static void setUnits(String... ids) {
		adUnitId1 = ids[0];
		adUnitId2 = ids[1];
		adUnitId3 = ids[2];
		adUnitId4 = ids[3];
		adUnitId5 = ids[4];
	}

	private static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	// The unit id that the showing ad displays.
	private static CharSequence shownUnit() {
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		// The shown ad is a dialog whose content holds one TextView carrying the unit id.
		return ((TextView) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0))
				.getText();
	}

	@Test
	public void firstAdShowsOverTheOverlayWhichHidesWhenItCloses() {
		MainActivity activity = start();
		assertEquals(View.VISIBLE, activity.fullscreenAdView.getVisibility());
		assertEquals(View.VISIBLE, activity.adProgressWheel.getVisibility());
		assertNull(ShadowDialog.getLatestDialog());

		// No dialog exists until showDelayMs has passed on the main looper.
		idleFor(showDelayMs);
		assertEquals(units[0], shownUnit());
		assertTrue(isShowing);

		ShadowDialog.getLatestDialog().dismiss();
		// Dialog delivers its dismiss listener through a Handler, so idling lets onAdClosed reach
		// the manager.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, activity.fullscreenAdView.getVisibility());
		assertFalse(isShowing);
	}

	@Test
	public void failedUnitsFallThroughAndTheOverlayHidesAfterFiveSeconds() {
		// The first two ids are empty and fail with no fill, so the request falls through to the
		// third unit, which loads and is shown.
		setUnits("", "", units[2], units[3], units[4]);
		MainActivity activity = start();

		idleFor(showDelayMs);
		assertEquals(units[2], shownUnit());
		// The ad stays open, yet 5000 ms later the overlay is GONE anyway.
		idleFor(5000);
		assertEquals(View.GONE, activity.fullscreenAdView.getVisibility());
	}

	@Test
	public void lastUnitFailingDropsTheRequest() {
		// All five units fail, so the manager runs out of units and drops the request with nothing
		// left waiting or loading.
		setUnits("", "", "", "", "");
		MainActivity activity = start();

		// No idling is done here: the test expects the failures handled by the time setup()
		// returns.
		assertEquals(View.GONE, activity.adProgressWheel.getVisibility());
		assertFalse(waitingToShow);
		assertFalse(isLoading);
	}

	@Test
	public void adLoadedWhileAdsAreOffIsShownByTheNextShowAd() {
		start();
		// The first start's ad loads while ads are off, so the delayed show displays nothing and
		// the ad stays loaded.
		adsEnabled = false;
		idleFor(showDelayMs);
		adsEnabled = true;
		showAd();
		// Ads turn off again before the looper runs, so this showAd also ends with no dialog.
		adsEnabled = false;
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowDialog.getLatestDialog());

		adsEnabled = true;
		showAd();
		// The ad already loaded is reused rather than requested again, and it shows after the
		// usual delay.
		assertFalse(isLoading);
		idleFor(showDelayMs);
		assertEquals(units[0], shownUnit());
	}
}
