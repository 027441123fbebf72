// Stand-in for VK API request parameters: a name-to-value map.
package com.vk.sdk.api;

import java.util.LinkedHashMap;

public class VKParameters extends LinkedHashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    /** Takes alternating names and values: from("owner_id", id, "friends_only", 0). */
    public static VKParameters from(Object... args) {
        VKParameters parameters = new VKParameters();
        for (int i = 0; i + 1 < args.length; i += 2) {
            parameters.put(String.valueOf(args[i]), args[i + 1]);
        }
        return parameters;
    }
}
