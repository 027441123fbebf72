// Stand-in for the AdColony ads SDK: no ad ever becomes available, so availability listeners
// are never called.
package com.jirbo.adcolony;

import android.app.Activity;

public final class AdColony {

    private AdColony() {
    }

    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
    }

    /**
     * Drops the listener, which AdColony calls when availability changes.
     */
    public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
    }

    public static void pause() {
    }
}
