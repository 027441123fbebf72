// Stand-in for the VK API method groups the game uses.
package com.vk.sdk.api;

import com.vk.sdk.api.methods.VKApiFriends;
import com.vk.sdk.api.methods.VKApiGroups;
import com.vk.sdk.api.methods.VKApiWall;

public final class VKApi {

    private VKApi() {
    }

    public static VKApiWall wall() {
        return new VKApiWall();
    }

    public static VKApiGroups groups() {
        return new VKApiGroups();
    }

    public static VKApiFriends friends() {
        return new VKApiFriends();
    }
}
