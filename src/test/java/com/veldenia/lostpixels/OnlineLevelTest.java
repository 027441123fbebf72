/*
 * Plays another player's published level from Top rated. Starting it counts a launch on the
 * server, and winning leads through the rating menu to the win menu. Back in the list, the row
 * shows the launch count, all five stars and the check icon, and the server holds a rating of 5.0.
 * A second play whose level refresh fails with a 500 on the way back sends the player to the hub
 * with CheckConnectionMenu.
 */
package com.veldenia.lostpixels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veldenia.lostpixels.device.Device;
import com.veldenia.lostpixels.device.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J21: another player's level is played, counted, rated on the win, and its row shows it. */
@RunWith(RobolectricTestRunner.class)
public class OnlineLevelTest {

    @Test
    public void aWonLevelIsRatedAndItsRowShowsTheLaunchAndTheRating() {
        Device device = Device.start(true);
        int two = Workshop.player("player2", "Two");
        int alpha = Workshop.level(two, "Alpha", true);
        Workshop.enter(device);
        device.tapOn("Top rated");
        device.waitSeconds(1);
        // play_icon marks a published level that can be played.
        assertTrue(Workshop.rows(device).get("Alpha").contains("image=play_icon"));

        device.tapOn("MultiPlayButton");
        device.waitSeconds(1);
        assertEquals("GameScreen", device.screenName());
        // Starting play already counted one launch on the server, before any win.
        assertTrue(Workshop.post("cmd", "get_level", "level_id", "" + alpha, "user_id", "0").contains("\tlaunches: 1\t"));
        Steps.waitForMenu(device, "OnlineLevelRating");
        device.waitSeconds(2.5f);
        assertTrue(device.menus().contains("menu OnlineLevelRating"));
        device.tap(946, 403); // the fifth star
        Steps.waitForMenu(device, "OnlineWinMenu");
        device.waitSeconds(2.5f);
        assertTrue(device.menus().contains("menu OnlineWinMenu"));

        device.tapOn("MenuBackButton");
        device.waitSeconds(1);
        assertEquals("MultiplayerScreen", device.screenName());
        String row = Workshop.rows(device).get("Alpha");
        assertTrue("launched once", row.contains("x64] \"1\""));
        assertTrue("five stars: nothing hides them", row.contains(" 0x80]"));
        assertTrue("rated by this player", row.contains("image=check_icon"));
        // The server stores the five-star rating as 5.0.
        assertTrue(Workshop.post("cmd", "get_level", "level_id", "" + alpha, "user_id", "0").contains("\trating: 5.0\t"));

        device.tapOn("MultiPlayButton");
        Steps.waitForMenu(device, "OnlineWinMenu");
        device.waitSeconds(1);
        // Only the level request made on the way back fails, sending the player to the hub instead
        // of the list.
        GameServer.answerOnce("get_level", 500, "Internal Server Error");
        device.tapOn("MenuBackButton");
        device.waitSeconds(1);
        assertEquals("a server error: the hub asks for the network", "WindowScreen", device.screenName());
        assertTrue(device.dump().contains("name=CheckConnectionMenu"));
    }
}
