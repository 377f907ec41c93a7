/*
 * Application that lazily creates and caches a single analytics tracker.
 */
package ja.raldabex.activity;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

//Google Trackerの設定クラス
public class GoogleTrackerApp extends Application{
    Tracker mTracker;

    /**
     * Synchronized so concurrent first calls cannot create two trackers; once a tracker exists the
     * argument is ignored.
     */
    synchronized public Tracker getTracker(int tracker) {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(tracker);
        }
        return mTracker;
    }

}
