/*
 * An indeterminate ProgressBar whose start and stop only toggle visibility; stop uses GONE, so the
 * hidden wheel also gives up its layout space.
 */
package com.prirovik.flashlight13;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

/**
 * The spinning wheel on the ad overlay: start() shows it, stop() hides it.
 */
public class ProgressWheel extends ProgressBar {

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		setIndeterminate(true);
	}

	public void start() {
		setVisibility(View.VISIBLE);
	}

	public void stop() {
		setVisibility(View.GONE);
	}
}
