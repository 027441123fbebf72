// Stand-in for a VK API response: the parsed JSON body, {"response": ...}.
package com.vk.sdk.api;

import org.json.JSONObject;

public class VKResponse {

    public JSONObject json;

    public VKResponse(JSONObject json) {
        this.json = json;
    }
}
