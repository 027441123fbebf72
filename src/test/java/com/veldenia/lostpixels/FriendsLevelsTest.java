/*
 * Checks where the Friends' levels list gets its players. The first page comes from Google
 * friends, whose ids are stored in UsersID. Later pages and the stored ids work even after Google
 * stops listing them. A refresh asks Google again. Linking VK or Facebook records the link per
 * player and registers the player's social id on the server, so VK friends' levels appear. A slow
 * Facebook answer does not block the game, and a server error on the list asks for the network.
 */
package com.veldenia.lostpixels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.google.android.gms.plus.People;
import com.sytenor.screen.MultiplayerScreen;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.methods.VKApiFriends;
import com.veldenia.lostpixels.device.Device;
import com.veldenia.lostpixels.device.GameServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J25: friends' levels from Google friends, then the stored ids; VK and Facebook once linked. */
@RunWith(RobolectricTestRunner.class)
public class FriendsLevelsTest {

    @Test
    public void friendsLevelsComeFromGoogleThenTheStoredIdsAndFromVkOnceLinked() {
        Device device = Device.start(true);
        int two = Workshop.player("player2", "Two");
        Workshop.level(two, "Pal1", true);
        Workshop.level(two, "Pal2", true);
        Workshop.level(two, "Draft", false);
        int three = Workshop.player("player3", "Three");
        Workshop.post("cmd", "set_social_id", "user_id", "" + three, "social_type", "vk", "social_id", "300003");
        Workshop.level(three, "Vee", true);
        // Only player2 is a Google friend; player3 can only be reached through the VK id set
        // above.
        People.friendIds.add("player2");
        VKApiFriends.friends.add(new VKApiFriends.Friend(300003, "Tri", "Three"));
        Workshop.enter(device);

        device.tapOn("Friends' levels");
        device.waitSeconds(1);
        // Only published levels appear, so Draft is missing, and the newer Pal2 comes first.
        assertEquals("VK is not asked before it is linked", List.of("Pal2", "Pal1"), names(device));
        SharedPreferences users = device.launcher.getSharedPreferences("UsersID", Context.MODE_PRIVATE);
        // The Google friend's server id is stored under ids, and the next page is fetched with it.
        assertEquals("" + two, users.getString("ids", ""));

        People.friendIds.clear();
        Workshop.level(two, "Pal3", true);
        // Up to four upward drags, stopping as soon as the next page adds a row.
        for (int i = 0; i < 4 && names(device).size() == 2; i++) {
            device.drag(640, 600, 640, 100);
        }
        device.waitSeconds(1);
        // Pal3 arrives although Google now lists no friends, so this page came from the stored
        // ids.
        assertEquals("the next page comes by the stored ids", List.of("Pal2", "Pal1", "Pal3"), names(device));

        device.tapOn("RefreshButton");
        device.waitSeconds(1);
        // Refresh asks Google again, finds nobody, and offers NotFriendsButton.
        assertEquals("refresh asks the friends again: none", List.of(), names(device));
        assertTrue(device.dump().contains("name=NotFriendsButton"));

        device.tapOn("VkButton");
        device.tapOn("Yes");
        device.waitSeconds(1);
        SharedPreferences friends = device.launcher.getSharedPreferences("friends", Context.MODE_PRIVATE);
        // The link is remembered per player, under vk followed by the player's id.
        assertTrue(friends.getBoolean("vk" + MultiplayerScreen.playerId, false));
        assertEquals(List.of("Vee"), names(device));
        // Asking the server with VKSdk.USER_ID returns the player's id first, so the server now
        // knows this player's VK id.
        assertTrue(Workshop.post("cmd", "get_friends_levels", "number", "20", "vk_ids", VKSdk.USER_ID, "except", "null")
                .startsWith(MultiplayerScreen.playerId + "\n"));

        device.tapOn("FbButton");
        device.tapOn("Yes");
        device.waitSeconds(1);
        assertTrue(friends.getBoolean("fb" + MultiplayerScreen.playerId, false));
        assertTrue(Workshop.post("cmd", "get_friends_levels", "number", "20", "fb_ids", LoginManager.USER_ID, "except", "null")
                .startsWith(MultiplayerScreen.playerId + "\n"));

        // Facebook answers are delayed by 3000 ms to show that the refresh does not wait for them.
        GraphRequest.latencyMillis = 3000;
        long start = System.currentTimeMillis();
        device.tapOn("RefreshButton");
        device.waitSeconds(0.5f);
        // The tap and half a second of waiting took under two seconds, so the tap returned before
        // the 3000 ms answer arrived.
        assertTrue("the game goes on while Facebook answers", System.currentTimeMillis() - start < 2000);
        device.waitSeconds(3);
        assertEquals(List.of("Vee"), names(device));
        // The delay is reset, so the next refresh answers at once.
        GraphRequest.latencyMillis = 0;

        GameServer.answerOnce("get_friends_levels", 500, "Internal Server Error");
        device.tapOn("RefreshButton");
        device.waitSeconds(1);
        assertTrue("a server error asks for the network", device.dump().contains("name=CheckConnectionMenu"));
    }

    private static List<String> names(Device device) {
        return List.copyOf(Workshop.rows(device).keySet());
    }
}
