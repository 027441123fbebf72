// Stand-in for Google Analytics (Play services): hands out trackers that drop every hit.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    private GoogleAnalytics() {
    }

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
    }

    /**
     * The tracking id is ignored, and every call gets a fresh tracker.
     */
    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
