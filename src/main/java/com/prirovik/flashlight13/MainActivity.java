/*
 * Sets up the app's single screen. It publishes itself through a static field and binds the ad
 * overlay views, then starts the ad flow, logs app_open and may offer the rating prompt. On stop
 * it asks the ad manager to reset and hide.
 */
package com.prirovik.flashlight13;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.prirovik.common.promo.AppRater;
import com.prirovik.common.promo.EventLogger;
import com.prirovik.common.promo.InterstitialAdManager;

public class MainActivity extends Activity {
	public static MainActivity instance;
	public static boolean sessionStarted = false;

	public View fullscreenAdView;
	public ProgressWheel adProgressWheel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_main);
		// Both overlay views are bound before the ad calls below, and the tests expect them
		// visible as soon as setup returns.
		fullscreenAdView = findViewById(R.id.fullscreenAdView);
		adProgressWheel = findViewById(R.id.adProgressWheel);

		InterstitialAdManager.initAds(this);
		InterstitialAdManager.adsEnabled = true;
		sessionStarted = true;
		EventLogger.logEvent("app_open");
		InterstitialAdManager.showAd();
		AppRater.showIfEligible(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		InterstitialAdManager.resetAndHide();
	}
}
