/*
 * Shows the rating prompt as a three-button AlertDialog. The Rate and No thanks buttons share one
 * listener, which stores the opt-out flag in the apprater preferences and starts the store intent
 * only for Rate.
 */
package com.prirovik.common.promo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.prirovik.flashlight13.R;

public class RateDialog {

	/**
	 * "Rate" and "No, thanks" set dont_show_again, which ends AppRater's prompts; "Rate" also
	 * opens the app's store page. "Later" only closes the dialog.
	 */
	public static void show(final Context context) {
		DialogInterface.OnClickListener dontShowAgain = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// commit() writes the flag before it returns, so the opt-out is stored before Rate
				// starts the store activity.
				context.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit()
						.putBoolean("dont_show_again", true).commit();
				if (which == DialogInterface.BUTTON_POSITIVE) {
					context.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + context.getPackageName())));
				}
			}
		};

		new AlertDialog.Builder(context)
				.setTitle(R.string.rate_title)
				.setMessage(R.string.rate_message)
				.setPositiveButton(R.string.rate, dontShowAgain)
				.setNeutralButton(R.string.later, null)
				.setNegativeButton(R.string.no_thanks, dontShowAgain)
				.show();
	}
}
