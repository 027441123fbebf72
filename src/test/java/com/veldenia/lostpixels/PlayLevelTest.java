/*
 * Plays level 1 from the hub, wins it twice with different numbers of actions, and then goes on to
 * level 2 and back to the level list. It checks the stars shown and saved and the "resultLevel"
 * progress value along the way. Most checks read the text dump of the drawn actors through the
 * small helpers at the end, which find tile counts, the mob's line, the start cell and the stars
 * by matching dump lines.
 */
package com.veldenia.lostpixels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.veldenia.lostpixels.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J9: level 1 from the hub, tiles placed and removed by taps, the win, its stars and WinMenu's buttons. */
@RunWith(RobolectricTestRunner.class)
public class PlayLevelTest {

    @Test
    public void tilesWinLevelOneAndTheWinMenuLeadsOn() {
        Device device = Device.start(true);
        // the tutorial was played before
        device.launcher.getSharedPreferences("tutorial", Context.MODE_PRIVATE).edit().putBoolean("check", true).commit();
        // Both preference files are opened before play and read later, so each assertion sees what
        // the game has written by then.
        SharedPreferences stars = device.launcher.getSharedPreferences("stars", Context.MODE_PRIVATE);
        SharedPreferences save = device.launcher.getSharedPreferences("Save data", Context.MODE_PRIVATE);
        Steps.toHub(device);
        device.tapOn("Single player");
        assertEquals("LevelScreen", device.screenName());
        assertTrue(device.dump().contains("\"Level 1\""));
        device.tapOn("Play");
        assertEquals("GameScreen", device.screenName());
        // The right panel shows how many tiles may still be placed; level 1 starts with 2.
        assertEquals("2", tilesLeft(device));

        device.tapOn("Cell33");
        assertEquals("1", tilesLeft(device));
        device.tapOn("Cell33");
        assertEquals("a tap on a tile takes it back", "2", tilesLeft(device));
        device.tapOn("Cell65");
        // Only two tiles stay on the field, but the actions come to four: place, take back, place,
        // place.
        device.tapOn("Cell74");
        assertEquals("0", tilesLeft(device));
        device.waitSeconds(4);
        String mobAt = mob(device);
        device.waitSeconds(2);
        // The mob's whole dump line, position included, must change over two seconds of play.
        assertNotEquals("the mob walks", mobAt, mob(device));
        Steps.waitForMenu(device, "WinMenu");
        // Four actions give 2 stars; in the retry, two actions give 3, so fewer actions earn more
        // stars.
        assertEquals("4 actions against limits 2 and 4", 2, shownStars(device));
        assertEquals(2, stars.getInt("1", 0));
        // "resultLevel" 1 after winning level 1 is what unlocks level 2 in the list.
        assertEquals("level 2 is open", 1, save.getInt("resultLevel", 0));

        // Two seconds of frames pass before each win-menu tap.
        device.waitSeconds(2);
        device.tapOn("MenuRetryButton");
        assertEquals("GameScreen", device.screenName());
        assertTrue(device.menus().isEmpty());
        assertEquals("2", tilesLeft(device));
        device.tapOn("Cell65");
        device.tapOn("Cell74");
        Steps.waitForMenu(device, "WinMenu");
        assertEquals(3, shownStars(device));
        assertEquals(3, stars.getInt("1", 0));
        // The stars are raised to 3 by the better retry, but progress stays at 1.
        assertEquals("a second win of a level opens nothing more", 1, save.getInt("resultLevel", 0));

        device.waitSeconds(2);
        device.tapOn("MenuNextButton");
        assertEquals("GameScreen", device.screenName());
        // The start mark is found by its nesting under a cell in the dump; see startMarkIn.
        assertTrue("level 2 starts at the bottom", startMarkIn(device).equals("Cell30"));
        device.tapOn("Cell25");
        device.tapOn("Cell36");
        Steps.waitForMenu(device, "WinMenu");
        assertEquals(3, stars.getInt("2", 0));
        assertEquals(2, save.getInt("resultLevel", 0));

        device.waitSeconds(2);
        device.tapOn("MenuBackButton");
        assertEquals("LevelScreen", device.screenName());
        assertTrue(device.dump().contains("\"Level 3\""));
        // Winning level 2 unlocks "Level 3", but no button "4" is drawn yet.
        assertFalse(device.dump().contains("\"4\""));
    }

    private static String tilesLeft(Device device) {
        return Steps.label(device, "RightButtonInfo");
    }

    /**
     * Returns the trimmed dump line of the actor named Mob, or "" when none is drawn.
     */
    private static String mob(Device device) {
        for (String line : device.dump().split("\n")) {
            if (line.contains("Mob name=Mob")) {
                return line.trim();
            }
        }
        return "";
    }

    /**
     * Walks the dump top-down, remembering the last cell line seen; the first start_position image
     * belongs to that cell. For "Cell name=Cell30 [..]" the second whitespace token is
     * "name=Cell30", and dropping "name=" leaves "Cell30". Returns "" if no start mark appears.
     */
    private static String startMarkIn(Device device) {
        String cell = "";
        for (String line : device.dump().split("\n")) {
            if (line.contains("Cell name=")) {
                cell = line.trim().split("\\s+")[1].substring("name=".length());
            } else if (line.contains("image=start_position")) {
                return cell;
            }
        }
        return "";
    }

    /**
     * Counts star images from the WinMenu line onward. The limit -1 keeps trailing empty pieces,
     * so three matches always give four pieces and a result of 3. The substring call throws if no
     * WinMenu line is present, so callers wait for the menu first.
     */
    private static int shownStars(Device device) {
        String dump = device.dump();
        return dump.substring(dump.indexOf("menu WinMenu")).split("image=star_icon", -1).length - 1;
    }
}
