/*
 * Checks the Workshop button from the hub. Without network it only opens the network menu and
 * registers nothing. With network it registers the signed-in player and opens MultiplayerScreen. A
 * server error or an empty registration answer keeps the player on the hub with the network menu.
 */
package com.veldenia.lostpixels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sytenor.screen.MultiplayerScreen;
import com.veldenia.lostpixels.device.Device;
import com.veldenia.lostpixels.device.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J19 (and J6 on MultiplayerScreen): the Workshop button signs in, registers a new player on the server and opens the workshop. */
@RunWith(RobolectricTestRunner.class)
public class WorkshopEntryTest {

    @Test
    public void offlineAsksForTheNetworkThenANewPlayerIsRegistered() {
        Device device = Device.start(true);
        int other = Workshop.player("player2", "Two");
        Steps.toHub(device);

        device.setOnline(false);
        device.tapOn("Workshop");
        assertEquals("WindowScreen", device.screenName());
        assertTrue(device.dump().contains("name=CheckConnectionMenu"));
        // The server still does not know player1, so the offline tap registered nothing.
        assertEquals("google_id_not_exists", Workshop.post("cmd", "check_google_id", "google_id", "player1"));

        device.setOnline(true);
        device.tap(100, 100);
        assertFalse(device.dump().contains("name=CheckConnectionMenu"));
        device.tapOn("Workshop");
        device.waitSeconds(1);
        assertEquals("MultiplayerScreen", device.screenName());
        assertTrue(device.dump().contains("name=AddButton"));
        String known = Workshop.post("cmd", "check_google_id", "google_id", "player1");
        // The new player gets the id after player two's, because set_user numbers users in the
        // order they register (users.size() + 1).
        assertEquals("google_id_exists\t" + (other + 1), known);
        assertEquals(other + 1, MultiplayerScreen.playerId);
        assertEquals("Player One", device.launcher.getSharedPreferences("name", Context.MODE_PRIVATE).getString("name", ""));

        device.back();
        assertEquals("BACK leaves the workshop for the hub", "WindowScreen", device.screenName());
    }

    @Test
    public void aServerErrorOnTheWayInAsksForTheNetwork() {
        Device device = Device.start(true);
        Steps.toHub(device);
        GameServer.answerOnce("check_google_id", 500, "Internal Server Error");
        device.tapOn("Workshop");
        device.waitSeconds(1);
        assertEquals("WindowScreen", device.screenName());
        assertTrue(device.dump().contains("name=CheckConnectionMenu"));

        device = device.restart();
        Steps.toHub(device);
        // Both answers are fixed, so the outcome does not depend on which players the server
        // already keeps; an empty set_user body carries no player id.
        GameServer.answerOnce("check_google_id", 200, "google_id_not_exists");
        GameServer.answerOnce("set_user", 200, "");
        device.tapOn("Workshop");
        device.waitSeconds(1);
        assertEquals("WindowScreen", device.screenName());
        assertTrue(device.dump().contains("name=CheckConnectionMenu"));
    }
}
