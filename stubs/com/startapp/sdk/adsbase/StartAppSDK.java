/*
 * Stand-in for the StartApp ad SDK, which no registry here serves and whose ad network cannot be
 * reached: initialising it does nothing.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
	
	public static void init(Context _context, String _appId, boolean _returnAds) {
	}
}
