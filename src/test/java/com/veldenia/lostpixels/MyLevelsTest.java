/*
 * Exercises a known player's My levels list. Failed list, edit and play requests ask for the
 * network. Deleting removes a level on the server too. Edit opens the editor in EDIT mode on the
 * level's id. Winning an unpublished level publishes it, and the social menu then leads to the win
 * menu, whether shared or declined. Afterwards the row shows play_icon instead of upload_icon, and
 * the level appears under New.
 */
package com.veldenia.lostpixels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sytenor.screen.EditorScreen;
import com.veldenia.lostpixels.device.Device;
import com.veldenia.lostpixels.device.GameServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J22: a known player's own levels: delete, edit, and publish by winning. */
@RunWith(RobolectricTestRunner.class)
public class MyLevelsTest {

    @Test
    public void ownLevelsAreDeletedEditedAndPublishedByAWin() {
        Device device = Device.start(true);
        int me = Workshop.player("player1", "OnePlayer");
        int keep = Workshop.level(me, "Keep", false);
        Workshop.level(me, "Drop", false);
        // Only the first get_user_levels fails; the listing checked below comes from a later
        // request.
        GameServer.answerOnce("get_user_levels", 500, "Internal Server Error");
        Workshop.enter(device);
        Workshop.askedForTheNetwork(device);
        assertEquals("the known player's levels", List.of("Drop", "Keep"), List.copyOf(Workshop.rows(device).keySet()));
        // upload_icon marks a level that is saved but not published.
        assertTrue(Workshop.rows(device).get("Keep").contains("image=upload_icon"));
        // An empty level content, for edit as for play, also makes the game ask for the network.
        GameServer.answerOnce("get_level_content", 200, "");
        device.tapOn("EditButton");
        Workshop.askedForTheNetwork(device);
        GameServer.answerOnce("get_level_content", 200, "");
        device.tapOn("MultiPlayButton");
        Workshop.askedForTheNetwork(device);

        device.tapOn("DeleteButton");
        device.tapOn("Yes");
        device.waitSeconds(1);
        assertEquals(List.of("Keep"), List.copyOf(Workshop.rows(device).keySet()));
        // Deleting also removes Drop from the server's list of the player's levels.
        assertFalse(Workshop.post("cmd", "get_user_levels", "user_id", "" + me, "number", "20", "except", "null").contains("Drop"));

        device.tapOn("EditButton");
        device.waitSeconds(1);
        assertEquals("EditorScreen", device.screenName());
        // The editor opens in EDIT mode, holding Keep's id.
        assertEquals(EditorScreen.EditMode.EDIT, EditorScreen.editMode);
        assertEquals(keep, EditorScreen.levelID);
        device.back();
        device.waitSeconds(1);

        device.tapOn("MultiPlayButton");
        show(device, "MyLevelSocialMenu");
        // The win published Keep, which is now among the newest levels.
        assertTrue(newest().contains("name: Keep"));
        device.tapOn("SocialButton"); // Facebook, through its stand-in
        show(device, "OnlineWinMenu");
        // After sharing, only the win menu is up.
        assertEquals(List.of("menu OnlineWinMenu"), device.menus());
        device.tapOn("MenuRetryButton");
        show(device, "MyLevelSocialMenu");
        device.tapOn("No, thanks");
        show(device, "OnlineWinMenu");
        assertEquals(List.of("menu OnlineWinMenu"), device.menus());

        device.tapOn("MenuBackButton");
        device.waitSeconds(1);
        // The published row now shows play_icon instead of upload_icon.
        assertTrue(Workshop.rows(device).get("Keep").contains("image=play_icon"));
        device.drag(1000, 40, 300, 40);
        device.tapOn("New");
        device.waitSeconds(1);
        assertEquals(List.of("Keep"), List.copyOf(Workshop.rows(device).keySet()));
    }

    /**
     * Waits for the menu, then 2.5 seconds more, and checks that it is still up.
     */
    private static void show(Device device, String menu) {
        Steps.waitForMenu(device, menu);
        device.waitSeconds(2.5f);
        assertTrue(device.menus().contains("menu " + menu));
    }

    /**
     * The server's topdate list of up to 20 published levels.
     */
    private static String newest() {
        return Workshop.post("cmd", "get_list_levels", "type", "topdate", "number", "20", "user_id", "0", "except", "null");
    }
}
