/*
 * Offline, the first video offer plays the game's own clip and its promo, and the reward adds a
 * tile. The next offers ask for the network instead. The "PleaseSetNetwork" menu is checked three
 * ways: "No, thanks" returns to the death menu, "Done" while still offline keeps the request, and
 * "Done" once online plays the clip. The promo is left by tapping its close area, and the reward
 * chosen there restarts the level with no menu left over.
 */
package com.veldenia.lostpixels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veldenia.lostpixels.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J17 offline and J18: the game's own video once, then a request for the network. */
@RunWith(RobolectricTestRunner.class)
public class VideoRewardOfflineTest {

    @Test
    public void offlineTheOwnVideoPlaysOnceThenTheGameAsksForTheNetwork() {
        Device device = Device.start(true);
        // Offline is set before the level list is reached.
        device.setOnline(false);
        Steps.toLevels(device);
        device.tapOn("Play");
        // The tile count is read at the start so the reward can be checked as exactly one more.
        int tiles = Integer.parseInt(Steps.label(device, "RightButtonInfo"));
        dieTwice(device);
        device.tapOn("Watch");
        device.waitSeconds(1.5f);
        assertEquals("Dr3dScreen", device.screenName());
        closePromo(device);
        device.tapOn("One more tile");
        assertEquals(tiles + 1, Integer.parseInt(Steps.label(device, "RightButtonInfo")));

        dieTwice(device);
        device.tapOn("Watch");
        // A second offline Watch gets the network request instead of the clip.
        Steps.waitForMenu(device, "PleaseSetNetwork");
        device.tapOn("No, thanks");
        Steps.waitForMenu(device, "DeathMenu");
        device.tapOn("MenuRetryButton");
        dieTwice(device);
        device.tapOn("Watch");
        Steps.waitForMenu(device, "PleaseSetNetwork");
        device.tapOn("Done");
        assertEquals("offline, the request stays", "[menu PleaseSetNetwork]", device.menus().toString());

        device.setOnline(true);
        device.tapOn("Done");
        device.waitSeconds(1.5f);
        // Two ".MyVideo" activity lines in the log: the offline clip at the start and the one
        // played after "Done".
        assertEquals(2, device.log.stream().filter(line -> line.equals("activity: .MyVideo")).count());
        closePromo(device);
        device.tapOn("Slower pixels");
        assertEquals("GameScreen", device.screenName());
        assertEquals("the restarted level is played, not covered", "[]", device.menus().toString());
        // The last log line shows GameScreen was the final screen loaded, so nothing opened after
        // the restart.
        assertTrue(device.log.get(device.log.size() - 1).equals("screen: GameScreen"));
    }

    /**
     * Level 1 with no tiles placed ends in a death; the retry dies again and gets the video offer.
     */
    private static void dieTwice(Device device) {
        Steps.waitForMenu(device, "DeathMenu");
        device.tapOn("MenuRetryButton");
        Steps.waitForMenu(device, "BeforeVideoMenu");
    }

    /** Taps the promo's close button, the small area at its top right. */
    private static void closePromo(Device device) {
        assertEquals("Dr3dScreen", device.screenName());
        // (1252, 22) is the point the test uses for the promo's close area; screenName() is
        // checked first, so a wrong screen fails before the tap.
        device.tap(1252, 22);
        Steps.waitForMenu(device, "AfterVideoMenu");
    }
}
