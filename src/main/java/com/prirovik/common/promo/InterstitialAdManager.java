/*
 * Shows fullscreen interstitial ads through a five-unit fallback chain. showAd either shows a unit
 * already cached in readyAd or starts loading ad1, and each unit's load failure starts loading the
 * next one until ad5 gives up. When a unit loads while a show is pending, the overlay view and
 * progress wheel appear and the ad is shown after showDelayMs. If ads are off or another ad is
 * open at that point, the unit is parked in readyAd instead. State lives in public static flags
 * that the listeners, showAd and AppRater's isShowing check all share. initAds must run before
 * showAd, and MainActivity.instance must be set for any overlay call.
 */
package com.prirovik.common.promo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.crash.reporting.CrashReporter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.prirovik.flashlight13.MainActivity;

public class InterstitialAdManager {
	/**
	 * Units in fallback order, created and given listeners in initAds, so they stay null until
	 * that runs.
	 */
	private static InterstitialAd ad1, ad2, ad3, ad4, ad5;
	// ad1 is high priority ad. always tried first
	public static String adUnitId1 = "YOUR_AD_UNIT_ID_1";
	// ad2 is lower priority ad. tried if ad1 fails to load
	public static String adUnitId2 = "YOUR_AD_UNIT_ID_2";
	/**
	 * Units 3 to 5 are each tried only after the unit before them fails to load.
	 */
	public static String adUnitId3 = "YOUR_AD_UNIT_ID_3";
	public static String adUnitId4 = "YOUR_AD_UNIT_ID_4";
	public static String adUnitId5 = "YOUR_AD_UNIT_ID_5";

	/**
	 * Set when showAd starts a load and cleared by any load, the final failure, open, close or
	 * resetAndHide.
	 */
	public static boolean isLoading = false;
	public static boolean unusedFlag = false;
	/**
	 * Set by showAd; a listener displays a freshly loaded unit only while this is true, and clears
	 * it first.
	 */
	public static boolean waitingToShow = false;
	/**
	 * True from an ad's open callback until its close callback; it blocks a second show and the
	 * rating dialog.
	 */
	public static boolean isShowing = false;
	/**
	 * While false, showAd neither loads nor shows anything.
	 */
	public static boolean adsEnabled = false;
	/**
	 * While true, showLoadedAd skips show(); it is set after a show and on every open and close.
	 */
	public static boolean hasShownAd = false;
	/**
	 * Pause between revealing the overlay and calling show(), 800 ms by default.
	 */
	public static int showDelayMs = 800;
	/**
	 * A loaded unit that could not be shown yet; showAd uses it instead of loading again.
	 */
	private static InterstitialAd readyAd = null;

	/**
	 * Uses the looper of the thread that loads this class, so that thread must have one.
	 */
	private static Handler handler = new Handler();

	/**
	 * Exceptions from the overlay calls are logged rather than thrown.
	 */
	public static void resetAndHide() {
		try {
			isLoading = false;
			hideAd();
		} catch (Exception e) {
			CrashReporter.getInstance().core.logException(e);
		}
	}

	/**
	 * Shows the ad at most once and hides the overlay again after five
	 * seconds.
	 */
	private static void showLoadedAd(InterstitialAd ad) {
		try {
			// The hide is scheduled before the show attempt, so the overlay goes away five seconds
			// later whether or not show() ran.
			new Handler(Looper.getMainLooper()).postDelayed(
					new Runnable() {

						@Override
						public void run() {
							try {
								hideAd();
							} catch (Exception e) {
							}
						}
					}, 5000);

			// Checked again after the delay, because ads may have been switched off or another ad
			// opened meanwhile.
			if (adsEnabled && !isShowing && !hasShownAd) {
				ad.show();
				hasShownAd = true;
			}
		} catch (Exception e) {
			CrashReporter.getInstance().core.logException(e);
		}
	}

	/**
	 * Called from every unit's onAdOpened.
	 */
	private static void markOpened() {
		isShowing = true;
		waitingToShow = false;
		isLoading = false;
		hasShownAd = true;
	}

	/**
	 * Called from every unit's onAdClosed; hasShownAd stays true afterwards.
	 */
	private static void markClosed() {
		isShowing = false;
		isLoading = false;
		hasShownAd = true;
		hideAd();
	}

	/**
	 * Uses MainActivity.instance directly, so it must be non-null here.
	 */
	public static void hideAd() {
		MainActivity.instance.fullscreenAdView.setVisibility(View.GONE);
		MainActivity.instance.adProgressWheel.stop();
	}

	/**
	 * Marks a show as pending even when ads are off, then either uses the cached unit or starts
	 * the chain at ad1.
	 */
	public static void showAd() {
		waitingToShow = true;
		if (adsEnabled) {
			// A cached unit skips loading: the overlay appears at once and the show follows after
			// showDelayMs.
			if (readyAd != null && readyAd.isLoaded()) {
				MainActivity.instance.fullscreenAdView.setVisibility(View.VISIBLE);
				MainActivity.instance.adProgressWheel.start();
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						showLoadedAd(readyAd);
						// Cleared after the delayed show so a later call cannot reuse the same
						// unit.
						readyAd = null;
					}
				}, showDelayMs);
			} else {
				// ad1's listener takes over from here; a failure moves on through ad2 to ad5.
				isLoading = true;
				ad1.loadAd(new AdRequest.Builder().build());
			}
		}
	}

	/**
	 * Calling this again replaces all five units and their listeners.
	 */
	public static void initAds(Activity activity) {
		ad1 = new InterstitialAd(activity);
		ad1.setAdUnitId(adUnitId1);

		ad2 = new InterstitialAd(activity);
		ad2.setAdUnitId(adUnitId2);

		ad3 = new InterstitialAd(activity);
		ad3.setAdUnitId(adUnitId3);

		ad4 = new InterstitialAd(activity);
		ad4.setAdUnitId(adUnitId4);

		ad5 = new InterstitialAd(activity);
		ad5.setAdUnitId(adUnitId5);

		// Listeners for fullscreen ad

		ad1.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				// A load with no pending request only clears isLoading and is neither shown nor
				// cached.
				if (waitingToShow) {
					MainActivity.instance.fullscreenAdView.setVisibility(View.VISIBLE);
					MainActivity.instance.adProgressWheel.start();
					waitingToShow = false;

					// Otherwise the overlay is hidden again and the unit is kept in readyAd for
					// the next showAd.
					if (adsEnabled && !isShowing) {
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								showLoadedAd(ad1);
							}
						}, showDelayMs);
					} else {
						hideAd();

						readyAd = ad1;
					}
				}
				isLoading = false;
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Loads the next unit; isLoading stays true while the chain continues.
				ad2.loadAd(new AdRequest.Builder().build());
			}

			@Override
			public void onAdOpened() {
				markOpened();
			}

			@Override
			public void onAdClosed() {
				markClosed();
			}

		});

		// Same handling as ad1, with ad3 as the fallback.
		ad2.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				if (waitingToShow) {
					MainActivity.instance.fullscreenAdView.setVisibility(View.VISIBLE);
					MainActivity.instance.adProgressWheel.start();
					waitingToShow = false;

					if (adsEnabled && !isShowing) {
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								showLoadedAd(ad2);
							}
						}, showDelayMs);
					} else {
						hideAd();

						readyAd = ad2;
					}
				}
				isLoading = false;
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				ad3.loadAd(new AdRequest.Builder().build());
			}

			@Override
			public void onAdOpened() {
				markOpened();
			}

			@Override
			public void onAdClosed() {
				markClosed();
			}

		});

		// Same handling, with ad4 as the fallback.
		ad3.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				if (waitingToShow) {
					MainActivity.instance.fullscreenAdView.setVisibility(View.VISIBLE);
					MainActivity.instance.adProgressWheel.start();
					waitingToShow = false;

					if (adsEnabled && !isShowing) {
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								showLoadedAd(ad3);
							}
						}, showDelayMs);
					} else {
						hideAd();

						readyAd = ad3;
					}
				}
				isLoading = false;
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				ad4.loadAd(new AdRequest.Builder().build());
			}

			@Override
			public void onAdOpened() {
				markOpened();
			}

			@Override
			public void onAdClosed() {
				markClosed();
			}

		});

		// Same handling, with ad5 as the fallback.
		ad4.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				if (waitingToShow) {
					MainActivity.instance.fullscreenAdView.setVisibility(View.VISIBLE);
					MainActivity.instance.adProgressWheel.start();
					waitingToShow = false;

					if (adsEnabled && !isShowing) {
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								showLoadedAd(ad4);
							}
						}, showDelayMs);
					} else {
						hideAd();

						readyAd = ad4;
					}
				}
				isLoading = false;
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				ad5.loadAd(new AdRequest.Builder().build());
			}

			@Override
			public void onAdOpened() {
				markOpened();
			}

			@Override
			public void onAdClosed() {
				markClosed();
			}

		});

		// Last unit: it loads like the others, but its failure ends the attempt.
		ad5.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				if (waitingToShow) {
					MainActivity.instance.fullscreenAdView.setVisibility(View.VISIBLE);
					MainActivity.instance.adProgressWheel.start();
					waitingToShow = false;

					if (adsEnabled && !isShowing) {
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								showLoadedAd(ad5);
							}
						}, showDelayMs);
					} else {
						hideAd();

						readyAd = ad5;
					}
				}
				isLoading = false;
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				waitingToShow = false;// give up at this point
				// After this, the next showAd starts again from ad1.
				isLoading = false;

				hideAd();
			}

			@Override
			public void onAdOpened() {
				markOpened();
			}

			@Override
			public void onAdClosed() {
				markClosed();
			}

		});
	}
}
