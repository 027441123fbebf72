// Stand-in for a VK access token: the user it belongs to.
package com.vk.sdk;

public class VKAccessToken {

    public String userId;

    public VKAccessToken(String userId) {
        this.userId = userId;
    }
}
