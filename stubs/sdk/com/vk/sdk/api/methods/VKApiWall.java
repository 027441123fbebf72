// Stand-in for the VK wall methods: a post always goes up and gets the next post id.
package com.vk.sdk.api.methods;

import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;

import org.json.JSONObject;

public class VKApiWall {

    private static int lastPostId;

    /** Answers {"response":{"post_id":n}}. */
    public VKRequest post(VKParameters parameters) {
        // Ignores the parameters, and ids count from 1, shared by all walls.
        return new VKRequest("wall.post",
                () -> new JSONObject().put("response", new JSONObject().put("post_id", ++lastPostId)));
    }
}
