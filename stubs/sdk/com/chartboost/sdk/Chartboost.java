// Stand-in for the Chartboost ads SDK: no ad is ever available. A rewarded video fails to load
// (the delegate hears it at once), and no interstitial is ever shown.
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

public final class Chartboost {

    private static ChartboostDelegate delegate;

    private Chartboost() {
    }

    /**
     * The app id and signature are never checked or used, and no other call here needs this one to
     * have run.
     */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
    }

    public static void setLoggingLevel(CBLogging.Level level) {
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    /** False: no ad is on screen to take the back press. */
    public static boolean onBackPressed() {
        return false;
    }

    /** Calls the delegate's didFailToLoadRewardedVideo with NO_AD_FOUND. */
    public static void showRewardedVideo(String location) {
        if (delegate != null) {
            delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
        }
    }

    public static void showInterstitial(String location) {
    }

    public static boolean hasInterstitial(String location) {
        return false;
    }
}
