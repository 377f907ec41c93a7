// Stand-in for Google Analytics (the analytics service is not rebuilt here): reports are dropped.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class GoogleAnalytics {

	private static final GoogleAnalytics instance = new GoogleAnalytics();

	public static GoogleAnalytics getInstance(Context context) {
		return instance;
	}

	public void reportActivityStart(Activity activity) {
	}

	public void reportActivityStop(Activity activity) {
	}

	/**
	 * configResId is ignored; the real one reads tracker settings from that XML.
	 */
	public Tracker newTracker(int configResId) {
		return new Tracker();
	}
}
