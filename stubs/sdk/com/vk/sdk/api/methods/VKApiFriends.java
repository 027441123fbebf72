// Stand-in for the VK friends methods: lists the stand-in user's friend list.
package com.vk.sdk.api.methods;

import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class VKApiFriends {

    /** A friend of the stand-in VK user. */
    public static class Friend {
        public final long id;
        public final String firstName;
        public final String lastName;

        public Friend(long id, String firstName, String lastName) {
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
        }
    }

    /** The stand-in VK user's friends; empty unless a caller fills it. */
    public static final List<Friend> friends = new ArrayList<>();

    /**
     * Answers {"response":{"count":n,"items":[...]}}: items are the friends' ids, or, when the
     * "fields" parameter is given, objects {"id","first_name","last_name"}.
     */
    public VKRequest get(VKParameters parameters) {
        // Only whether fields is present matters: user_id, count, offset and order are ignored,
        // though VK applies them, and every friend comes back in list order.
        final boolean withFields = parameters.containsKey("fields");
        return new VKRequest("friends.get", () -> {
            JSONArray items = new JSONArray();
            for (Friend friend : friends) {
                if (withFields) {
                    items.put(new JSONObject()
                            .put("id", friend.id)
                            .put("first_name", friend.firstName)
                            .put("last_name", friend.lastName));
                } else {
                    items.put(friend.id);
                }
            }
            return new JSONObject().put("response",
                    new JSONObject().put("count", friends.size()).put("items", items));
        });
    }
}
