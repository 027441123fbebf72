// Stand-in for the Vungle ads SDK: no ad is ever available, so playAd() tells every listener
// so at once.
package com.vungle.publisher;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {

    private static final VunglePub INSTANCE = new VunglePub();

    private final List<EventListener> listeners = new ArrayList<>();

    private VunglePub() {
    }

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing with the app id, which Vungle needs to fetch ads.
     */
    public void init(Activity activity, String appId) {
    }

    /** Replaces the registered listeners. */
    public void setEventListeners(EventListener... eventListeners) {
        listeners.clear();
        listeners.addAll(Arrays.asList(eventListeners));
    }

    /** Calls onAdUnavailable on every registered listener. */
    public void playAd() {
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onAdUnavailable("No ad available");
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
