// Stand-in for a Facebook access token: the user it belongs to and the current one.
package com.facebook;

public class AccessToken {

    private static AccessToken currentAccessToken;

    private final String userId;

    /**
     * This token holds only a user id, whereas real tokens also carry the token string, app id and
     * permissions.
     */
    public AccessToken(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /** The token of the last login, or null before any. */
    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }
}
