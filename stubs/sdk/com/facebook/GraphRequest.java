// Stand-in for a Facebook Graph API request: answers "/me/friends" from the stand-in's friend
// list; any other path, or no access token, answers an error (a null JSON body).
package com.facebook;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    /** A friend of the stand-in user, as the Graph API lists it. */
    public static class Friend {
        public final String id;
        public final String name;

        public Friend(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** The stand-in user's friends who use the app; empty unless a caller fills it. */
    public static final List<Friend> friends = new ArrayList<>();

    /** For tests: how long executeAndWait blocks before it answers, as a slow network would; 0 by default. */
    public static long latencyMillis;

    private final AccessToken accessToken;
    private final String graphPath;
    private final Callback callback;

    /**
     * The parameters and HTTP method are ignored, whereas the real request sends them, so no
     * parameter such as fields or limit changes the answer.
     */
    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters,
            HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    /** Builds the response and hands it to the callback before returning it. */
    public GraphResponse executeAndWait() {
        try {
            Thread.sleep(latencyMillis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // Every graph path except /me/friends gets a null body, even paths that the real Graph API
        // serves.
        GraphResponse response = new GraphResponse(accessToken != null && "/me/friends".equals(graphPath)
                ? friendsJson() : null);
        if (callback != null) {
            callback.onCompleted(response);
        }
        return response;
    }

    /** {"data":[{"id":..,"name":..},..],"summary":{"total_count":n}} */
    private static JSONObject friendsJson() {
        try {
            JSONArray data = new JSONArray();
            for (Friend friend : friends) {
                data.put(new JSONObject().put("id", friend.id).put("name", friend.name));
            }
            return new JSONObject()
                    .put("data", data)
                    .put("summary", new JSONObject().put("total_count", friends.size()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
