/*
 * Reports whether the device is offline by asking ConnectivityManager for its active network; no
 * active network at all, or one that is not connected, counts as offline.
 */
package com.prirovik.common.promo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionUtil {

	/**
	 * True when the device has no connected network.
	 */
	public static boolean isOffline(Context context) {
		ConnectivityManager manager =
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		return network == null || !network.isConnected();
	}
}
