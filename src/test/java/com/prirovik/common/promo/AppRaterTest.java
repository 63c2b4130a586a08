/*
 * Robolectric tests of the rating prompt as MainActivity starts drive it. Each start() runs a
 * fresh activity through its lifecycle, and ShadowAlertDialog's latest dialog shows whether a
 * prompt opened. Rate and No thanks must end the prompts, and Rate must also fire the store
 * intent. No prompt may open while an ad is showing or the device is offline.
 */
package com.prirovik.common.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.prirovik.flashlight13.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

	private static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	// The prompt opens at the second start; once the button is clicked, a third start has none.
	private static MainActivity clickAtSecondStart(int button) {
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		MainActivity activity = start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		// AlertDialog delivers button clicks through a Handler message, so the main looper must
		// idle before the listener writes the flag.
		shadowOf(Looper.getMainLooper()).idle();
		start();
		// The same dialog is still the latest, so the third start opened no new one.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		return activity;
	}

	@Test
	public void noThanksEndsThePrompts() {
		// No thanks starts no activity, so no intent is queued.
		assertNull(shadowOf(clickAtSecondStart(AlertDialog.BUTTON_NEGATIVE)).getNextStartedActivity());
	}

	@Test
	public void rateOpensTheStorePageAndEndsThePrompts() {
		Intent store = shadowOf(clickAtSecondStart(AlertDialog.BUTTON_POSITIVE))
				.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.prirovik.flashlight13", store.getDataString());
	}

	@Test
	public void noPromptWhileAnAdShowsOrWhenOffline() {
		// A first start never prompts, as clickAtSecondStart shows, so only the direct call and
		// the offline start below could open a dialog.
		MainActivity activity = start();
		InterstitialAdManager.isShowing = true;
		AppRater.showIfEligible(activity);
		InterstitialAdManager.isShowing = false;
		// With no active network, ConnectionUtil.isOffline reports offline for the next start.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
