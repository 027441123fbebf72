// Stand-in for an AdColony video ad: there is never a video to show, so show() reports at once
// that the attempt finished without the ad being shown.
package com.jirbo.adcolony;

public class AdColonyVideoAd extends AdColonyAd {

    private AdColonyAdListener listener;

    /**
     * Ignores the zone id, while AdColony plays an ad from this zone.
     */
    public AdColonyVideoAd(String zoneId) {
    }

    public AdColonyVideoAd withListener(AdColonyAdListener listener) {
        this.listener = listener;
        return this;
    }

    /** Calls the listener's onAdColonyAdAttemptFinished(this); notShown() is true. */
    public void show() {
        if (listener != null) {
            listener.onAdColonyAdAttemptFinished(this);
        }
    }
}
