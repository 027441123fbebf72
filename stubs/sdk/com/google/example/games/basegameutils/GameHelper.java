// Stand-in for the GameHelper sign-in sample (BaseGameUtils): signs in one stand-in player
// (Players.PLAYER_ID) when the user asks, with no network and no UI.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private final GoogleApiClient apiClient = new GoogleApiClient();
    private GameHelperListener listener;
    private boolean connectOnStart = true;

    /**
     * Ignores both arguments, while the real helper builds its client from them.
     */
    public GameHelper(Activity activity, int clientsToUse) {
    }

    public void setConnectOnStart(boolean connectOnStart) {
        this.connectOnStart = connectOnStart;
    }

    public void enableDebugLog(boolean enabled) {
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    /** Signs in at start only when connect-on-start is on; the game turns it off. */
    public void onStart(Activity activity) {
        if (connectOnStart && !apiClient.isConnected()) {
            signIn();
        }
    }

    /**
     * Does nothing, so sign-in survives a stop, while the real GameHelper disconnects its client
     * here.
     */
    public void onStop() {
    }

    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
    }

    public boolean isSignedIn() {
        return apiClient.isConnected();
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    /** Signs in the stand-in player and calls the listener's onSignInSucceeded at once. */
    public void beginUserInitiatedSignIn() {
        signIn();
    }

    private void signIn() {
        apiClient.connect();
        if (listener != null) {
            listener.onSignInSucceeded();
        }
    }
}
