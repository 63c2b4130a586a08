/*
 * Stores the running Application in a static field when it is created, so code that has no Context
 * can reach it.
 */
package com.prirovik.flashlight13;

import android.app.Application;

public class FlashLightApplication extends Application {
	public static FlashLightApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
