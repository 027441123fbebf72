/*
 * Drives the level screen's open-next-level offer through one social network and checks that it
 * unlocks level 2. The shared check is a static method so that other test classes can run the same
 * path with a different network button. It first marks the tutorial as done so that the
 * single-player button leads to the level list, not the tutorial. It then checks the saved list of
 * opened levels, the screen, the level button and the offer button.
 */
package com.veldenia.lostpixels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.veldenia.lostpixels.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J15: sharing on Facebook from the open-next-level menu opens the next level. */
@RunWith(RobolectricTestRunner.class)
public class OpenNextLevelTest {

    @Test
    public void sharingOnFacebookOpensTheNextLevel() {
        shareAndCheck("fb_social");
    }

    /**
     * Package-visible and static so OpenNextLevelVkTest can call it; the network argument is the
     * name of the button tapped in the share menu.
     */
    static void shareAndCheck(String network) {
        Device device = Device.start(true);
        device.launcher.getSharedPreferences("tutorial", Context.MODE_PRIVATE).edit().putBoolean("check", true).commit();
        Steps.toHub(device);
        device.tapOn("SingleButton");
        // A null bounds means no actor named "2" is drawn, which is how the test tells that the
        // level is still locked.
        assertNull("level 2 is locked", device.bounds("2"));
        device.tapOn("OpenNextLevelButton");
        device.tapOn(network);
        // Half a second of frames lets the share result reach the game before the preferences are
        // read.
        device.waitSeconds(0.5f);

        SharedPreferences opened = device.launcher.getSharedPreferences("OpenNextLevels", Context.MODE_PRIVATE);
        // The saved value is a comma-terminated list of level numbers, so opening level 2 alone
        // gives "2,".
        assertEquals("2,", opened.getString("OpenNextLevels", ""));
        assertEquals("LevelScreen", device.screenName());
        assertNotNull("level 2 is open", device.bounds("2"));
        assertNull("the offer waits six hours", device.bounds("OpenNextLevelButton"));
    }
}
