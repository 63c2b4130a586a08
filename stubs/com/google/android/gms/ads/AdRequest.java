// Stand-in for Google's ad service (Mobile Ads): a request for an interstitial ad. Not the real SDK.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
