/*
 * Stand-in for the StartApp ad SDK's interstitial: with no ad network here, an asked-for ad is
 * reported to its listener as not displayed, and a back press finds no ad to close.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppAd {
	
	public StartAppAd(Context _context) {
	}
	
	/**
	 * Empty here, while the real SDK turns off its splash ad.
	 */
	public static void disableSplash() {
	}
	
	/** Returns whether the press closed an ad: never, as none is shown. */
	public static boolean onBackPressed(Context _context) {
		return false;
	}
	
	public boolean showAd(AdDisplayListener _listener) {
		_listener.adNotDisplayed(new Ad());
		return false;
	}
}
