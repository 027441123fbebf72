/*
 * Plays the first level offline without tiles, so it is lost every time. The deaths alternate:
 * plain DeathMenu, then BeforeVideoMenu, whose No, thanks falls back to DeathMenu, then plain
 * again. Leaving through the menu returns to LevelScreen with no progress saved. BACK pressed
 * during a loss, before the death menu arrives, must not leave that menu over the next game.
 */
package com.veldenia.lostpixels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sytenor.screen.GameScreen;
import com.veldenia.lostpixels.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J10: a lost level shows DeathMenu, every second death BeforeVideoMenu; retry and back. */
@RunWith(RobolectricTestRunner.class)
public class LoseLevelTest {

    @Test
    public void withoutTilesTheMobIsLostAndEverySecondDeathOffersTheVideo() {
        Device device = Device.start(true);
        device.setOnline(false);
        // the tutorial was played before
        device.launcher.getSharedPreferences("tutorial", Context.MODE_PRIVATE).edit().putBoolean("check", true).commit();
        Steps.toHub(device);
        device.tapOn("Single player");
        device.tapOn("Play");
        assertEquals("GameScreen", device.screenName());

        // The first loss shows DeathMenu alone.
        Steps.waitForMenu(device, "DeathMenu");
        assertEquals(1, device.menus().size());
        device.waitSeconds(2);
        device.tapOn("MenuRetryButton");
        assertEquals("GameScreen", device.screenName());
        assertTrue(device.menus().isEmpty());

        // The second loss offers the video instead.
        Steps.waitForMenu(device, "BeforeVideoMenu");
        assertEquals(1, device.menus().size());
        assertTrue(device.dump().contains("\"No, thanks\""));
        device.waitSeconds(2);
        // Declining the video falls back to the plain death menu.
        device.tapOn("No, thanks");
        Steps.waitForMenu(device, "DeathMenu");
        assertEquals(1, device.menus().size());
        device.waitSeconds(2);
        device.tapOn("MenuRetryButton");

        Steps.waitForMenu(device, "DeathMenu");
        assertEquals("the third death is a plain one", 1, device.menus().size());
        device.waitSeconds(2);
        device.tapOn("MenuBackButton");
        assertEquals("LevelScreen", device.screenName());
        assertTrue(device.dump().contains("\"Level 1\""));
        // resultLevel is still 0, so losing saved no progress.
        assertEquals(0, device.launcher.getSharedPreferences("Save data", Context.MODE_PRIVATE).getInt("resultLevel", 0));

        device.tapOn("Play");
        // Waits at most 300 × 0.05 = 15 seconds for the first lost attempt to be counted.
        for (int i = 0; i < 300 && GameScreen.getLevelController().getAttempts() == 0; i++) {
            device.waitSeconds(0.05f);
        }
        device.back(); // lost, before the death menu drops in
        assertEquals("LevelScreen", device.screenName());
        device.waitSeconds(2);
        device.tapOn("Play");
        device.waitSeconds(1);
        // No menu is up, so the loss interrupted by BACK left nothing behind.
        assertTrue("the next game is not covered by the death menu", device.menus().isEmpty());
    }
}
