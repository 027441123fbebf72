// Stand-in for the Play services API client: only records whether the stand-in player is signed in.
package com.google.android.gms.common.api;

public class GoogleApiClient {

    private boolean connected;

    /**
     * This connects at once with no callbacks, whereas the real client connects asynchronously and
     * reports through its connection callbacks.
     */
    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
