// Stand-in for a Facebook Graph API response: the JSON body, null on an error.
package com.facebook;

import org.json.JSONObject;

/**
 * This class has no getError, so an error shows only as a null body.
 */
public class GraphResponse {

    private final JSONObject jsonObject;

    public GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }
}
