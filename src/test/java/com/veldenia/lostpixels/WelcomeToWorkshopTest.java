/*
 * Wins level 12 twice to check the invitation to the workshop. "Later" goes on to the usual
 * WinMenu and leaves the "workshop" flag in the "show_menu" preferences false, so the retry's win
 * invites again. "Let's go!" opens the workshop screen and sets the flag.
 */
package com.veldenia.lostpixels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.veldenia.lostpixels.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J13: level 12's win invites to the workshop until the player goes there. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeToWorkshopTest {

    /**
     * Cells as "x,y" for Steps.play, which taps Cell46, Cell57, Cell75 and Cell86.
     */
    private static final String[] SOLUTION = {"4,6", "5,7", "7,5", "8,6"};

    @Test
    public void laterLeadsToTheWinMenuAndForwardOpensTheWorkshop() {
        Device device = Device.start(true);
        SharedPreferences shown = device.launcher.getSharedPreferences("show_menu", Context.MODE_PRIVATE);
        // Seeds levels 1 to 11 as won, so the list shows "Level 12" and Play starts it.
        Steps.toLevels(device, 11);
        assertTrue(device.dump().contains("\"Level 12\""));
        device.tapOn("Play");
        Steps.play(device, "WelcomeToWorkshopMenu", SOLUTION);
        device.tapOn("Later");
        Steps.waitForMenu(device, "WinMenu");
        // The flag is still false after "Later"; the retry's win shows the invitation again.
        assertFalse(shown.getBoolean("workshop", false));

        device.tapOn("MenuRetryButton");
        Steps.play(device, "WelcomeToWorkshopMenu", SOLUTION);
        device.tapOn("Let's go!");
        // "Let's go!" leads to MultiplayerScreen, and the flag is set.
        assertEquals("MultiplayerScreen", device.screenName());
        assertTrue(shown.getBoolean("workshop", false));
    }
}
