// Stand-in for a VK API request: with a stand-in user signed in, answers onComplete at once
// with the body the method builds; without one, answers onError.
package com.vk.sdk.api;

import com.vk.sdk.VKSdk;

import org.json.JSONObject;

import java.util.concurrent.Callable;

public class VKRequest {

    public abstract static class VKRequestListener {
        public abstract void onComplete(VKResponse response);

        public abstract void onError(VKError error);

        /**
         * Never called here, while VK calls it after each failed attempt before retrying.
         */
        public abstract void attemptFailed(VKRequest request, int attemptNumber, int totalAttempts);
    }

    /** VK's "User authorization failed" error code. */
    private static final int ERROR_AUTHORIZATION_FAILED = 5;

    private final String methodName;
    private final Callable<JSONObject> body;

    /** body builds the JSON the method answers, {"response": ...}. */
    public VKRequest(String methodName, Callable<JSONObject> body) {
        this.methodName = methodName;
        this.body = body;
    }

    public void executeWithListener(VKRequestListener listener) {
        // Fails only when there is no token, while VK also rejects expired tokens.
        if (VKSdk.getAccessToken() == null) {
            listener.onError(new VKError(ERROR_AUTHORIZATION_FAILED, methodName + ": user authorization failed"));
            return;
        }
        JSONObject json;
        try {
            json = body.call();
        } catch (Exception e) {
            listener.onError(new VKError(-1, methodName + ": " + e));
            return;
        }
        listener.onComplete(new VKResponse(json));
    }
}
