// Stand-in for the VK SDK entry point: authorize() signs in the stand-in VK user (USER_ID) at
// once and hands the new token to the listener given to initialize().
package com.vk.sdk;

public final class VKSdk {

    /** The stand-in VK user's id. */
    public static final String USER_ID = "100001";

    private static VKSdkListener listener;
    private static VKAccessToken accessToken;

    private VKSdk() {
    }

    /**
     * Ignores the app id, which VK uses to authorize.
     */
    public static void initialize(VKSdkListener sdkListener, String appId) {
        listener = sdkListener;
    }

    /** For tests: when set, authorize keeps the new token until deliverToken hands it over, as the
     * SDK does from a thread of its own once its login closes. Off by default. */
    public static boolean holdToken;

    /** Signs in the stand-in user and calls the listener's onReceiveNewToken. */
    public static void authorize(String... scope) {
        // Ignores the scopes, which VK asks the user to grant.
        accessToken = new VKAccessToken(USER_ID);
        if (listener != null && !holdToken) {
            listener.onReceiveNewToken(accessToken);
        }
    }

    /** For tests: hands the token kept by authorize to the listener, on the calling thread. */
    public static void deliverToken() {
        listener.onReceiveNewToken(accessToken);
    }

    /** The token of the last authorization, or null before any. */
    public static VKAccessToken getAccessToken() {
        return accessToken;
    }
}
