/*
 * Checks the game screen's pause menu, reached by the pause button and by BACK, and the separate
 * level pause button. A moving mob is the signal throughout: its bounds are read, frames are
 * played, and the bounds are compared again. Equal within half a pixel means frozen, and different
 * means running. The steps depend on their order, because the retry restarts the level that the
 * level pause is then used on, and the last BACK presses leave from that restarted level.
 */
package com.veldenia.lostpixels;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.veldenia.lostpixels.device.Device;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J11 and J6 on GameScreen: the pause menu (button and BACK) and the 10-second level pause. */
@RunWith(RobolectricTestRunner.class)
public class PauseTest {

    @Test
    public void pauseFreezesTheLevelAndItsMenuResumesRetriesSwitchesSoundAndLeaves() {
        Device device = Device.start(true);
        Steps.toLevels(device);
        device.tapOn("Play");
        // Four seconds of play let the mob come on screen before it is frozen and measured.
        device.waitSeconds(4);
        device.tapOn("PauseButton");
        Steps.waitForMenu(device, "PauseMenu");
        float[] mob = device.bounds("Mob");
        device.waitSeconds(1);
        // The 0.5 tolerance absorbs rounding in the reported bounds, so only real movement fails
        // the check.
        assertArrayEquals("paused, the mob stands", mob, device.bounds("Mob"), 0.5f);
        device.tapOn("SoundButton");
        // The pause menu's sound button writes the same "sound" preference as the hub's button in
        // SoundSettingsTest.
        assertTrue(device.launcher.getSharedPreferences("sound", Context.MODE_PRIVATE).getBoolean("isSoundDisabled", false));
        device.tapOn("ResumeButton");
        assertEquals("[]", device.menus().toString());
        device.waitSeconds(1.5f);
        // Bounds are compared as strings because JUnit has no float-array inequality assertion.
        assertNotEquals(Arrays.toString(mob), Arrays.toString(device.bounds("Mob")));

        device.back();
        Steps.waitForMenu(device, "PauseMenu");
        device.tapOn("MenuRetryButton");
        // The first "screen: GameScreen" line comes from the Play tap, so a count of 2 proves that
        // the retry loaded the screen again.
        assertEquals(2, device.log.stream().filter(line -> line.equals("screen: GameScreen")).count());
        assertEquals("[]", device.menus().toString());
        assertEquals("the level starts again without its mob", null, device.bounds("Mob"));

        device.waitSeconds(4);
        device.tapOn("LevelPauseButton");
        mob = device.bounds("Mob");
        device.waitSeconds(3);
        assertArrayEquals("the level pause holds the mob", mob, device.bounds("Mob"), 0.5f);
        // Three seconds into the level pause the button shows "7", so the pause counts down from
        // 10 in whole seconds.
        assertEquals("7", Steps.label(device, "LevelPauseButton"));
        device.waitSeconds(7.5f);
        // Another 7.5 seconds, 10.5 in all, brings the counter to "0", meaning the pause is spent.
        assertEquals("0", Steps.label(device, "LevelPauseButton"));
        mob = device.bounds("Mob");
        device.tapOn("LevelPauseButton");
        device.waitSeconds(1.5f);
        assertNotEquals("spent, the level pause does not hold again", Arrays.toString(mob), Arrays.toString(device.bounds("Mob")));

        // The first BACK opens the pause menu, and the second one, from that menu, leaves for the
        // level list.
        device.back();
        Steps.waitForMenu(device, "PauseMenu");
        device.back();
        assertEquals("LevelScreen", device.screenName());
    }
}
