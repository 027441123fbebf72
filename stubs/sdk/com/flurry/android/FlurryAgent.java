// Stand-in for the Flurry analytics SDK: accepts and drops events, and counts open sessions.
package com.flurry.android;

import android.content.Context;

import java.util.Map;

public final class FlurryAgent {

    private FlurryAgent() {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String apiKey) {
    }

    /** For tests: sessions started and not yet ended (Flurry counts one per started activity). */
    public static int openSessions;

    public static void onStartSession(Context context) {
        openSessions++;
    }

    /**
     * The count has no floor, so an end without a matching start leaves openSessions negative.
     */
    public static void onEndSession(Context context) {
        openSessions--;
    }

    public static void logEvent(String eventId) {
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
    }

    public static void logEvent(String eventId, boolean timed) {
    }
}
