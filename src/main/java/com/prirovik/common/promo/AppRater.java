/*
 * Gates the rating dialog on a launch counter kept in the "apprater" preferences, plus session, ad
 * and network state; the dialog is skipped whenever the dont_show_again flag is set.
 */
package com.prirovik.common.promo;

import android.content.Context;
import android.content.SharedPreferences;

import com.prirovik.flashlight13.MainActivity;

public class AppRater {

  public static void showIfEligible(Context context) {
    // The counter is bumped first, so every call counts a run even when a later condition blocks
    // the dialog.
    boolean shouldShow =
        AppRater.incrementAndCheckRunCount(context) && MainActivity.sessionStarted
            && !InterstitialAdManager.isShowing && !ConnectionUtil.isOffline(context);

    if (shouldShow) {
      RateDialog.show(context);
    }
  }

  public static boolean incrementAndCheckRunCount(Context c) {
    SharedPreferences prefs = c.getSharedPreferences("apprater", Context.MODE_PRIVATE);

    if (prefs.getBoolean("dont_show_again", false)) {
      return false;
    } else {
      long launch_count = prefs.getLong("running_count", 0);

      SharedPreferences.Editor edit = prefs.edit();

      launch_count = launch_count + 1;
      edit.putLong("running_count", launch_count);
      edit.commit();

      // The first counted run stores 1 and returns false; the second stores 2 and returns true, as
      // does each later run.
      return launch_count >= 2;
    }
  }
}
