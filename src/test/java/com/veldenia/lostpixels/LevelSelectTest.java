/*
 * Checks the level strip on LevelScreen. It follows drags both ways and settles one box over after
 * a drag that passes the tutorial. Taps on boxes pick the tutorial or level 1, but not the locked
 * level 2. Play opens the first level with its start cell, and BACK returns through the menu to
 * the level list and then to the hub.
 */
package com.veldenia.lostpixels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veldenia.lostpixels.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J8 and J6 on LevelScreen: the strip follows the finger, locked levels refuse, BACK goes home. */
@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {

    @Test
    public void theStripFollowsTheFingerAndOnlyOpenLevelsArePlayed() {
        Device device = Device.start(true);
        Steps.toLevels(device);
        assertEquals("LevelScreen", device.screenName());
        assertTrue(device.dump().contains("\"Level 1\""));

        // the first of the drag's ten 40-pixel steps only starts the drag
        float[] one = device.bounds("1");
        device.drag(900, 300, 500, 300);
        // The 400-pixel drag comes as ten 40-pixel steps, and nine of them move the strip: 9 × 40
        // = 360 pixels left.
        assertEquals("the strip follows the finger left", one[0] - 360, device.bounds("1")[0], 5);
        device.drag(500, 300, 900, 300);
        assertEquals("and back right", one[0], device.bounds("1")[0], 5);

        one = device.bounds("1");
        // boxStep is the distance from the tutorial's box to level 1's box.
        float boxStep = device.bounds("1")[0] - device.bounds("t")[0];
        // Half of one[2] is added to aim at the middle of the box one step right, which is level
        // 2.
        device.tap(one[0] + boxStep + one[2] / 2, one[1]);
        assertTrue("level 2 is locked", device.dump().contains("\"Level 1\""));
        device.tap(one[0] - boxStep + one[2] / 2, one[1]);
        assertTrue(device.dump().contains("\"Tutorial\""));
        device.tap(one[0] + one[2] / 2, one[1]);
        assertTrue(device.dump().contains("\"Level 1\""));

        // a drag whose last step passes the tutorial, then one back: the strip follows the finger
        device.drag(300, 300, 300 + boxStep * 10 / 8.5f, 300);
        device.drag(900, 300, 500, 300);
        // The tutorial's box ends 360 pixels left of level 1's old place, so the first drag
        // settled one box right, not at the far end.
        assertEquals("no jump to the last level", one[0] - 360, device.bounds("t")[0], 5);

        device.tapOn("Play");
        assertEquals("GameScreen", device.screenName());
        assertTrue("levels/1.xml: the start on the left border", device.dump().contains("Cell name=Cell03 "));
        // The dump text between Cell04's entry and the next cell holds that cell's images.
        String cell04 = device.dump().split("Cell name=Cell04 ")[1].split("Cell name=")[0];
        assertTrue("levels/1.xml: the start at (0,4)", cell04.contains("image=start_position"));

        // BACK in the game opens a menu whose back button returns to the level list; BACK there
        // leads to the hub.
        device.back();
        device.tapOn("MenuBackButton");
        assertEquals("LevelScreen", device.screenName());
        device.back();
        assertEquals("WindowScreen", device.screenName());
    }
}
