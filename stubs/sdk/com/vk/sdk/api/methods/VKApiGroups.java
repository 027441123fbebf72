// Stand-in for the VK groups methods: joining a group always succeeds.
package com.vk.sdk.api.methods;

import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;

import org.json.JSONObject;

public class VKApiGroups {

    /** Answers {"response":1}. */
    public VKRequest join(VKParameters parameters) {
        // Ignores the parameters, while VK joins the group they name.
        return new VKRequest("groups.join", () -> new JSONObject().put("response", 1));
    }
}
