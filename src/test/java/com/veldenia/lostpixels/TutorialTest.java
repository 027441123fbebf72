/*
 * Runs the first single-player tap into the guided tutorial on the game screen, follows the
 * tutorial's pointing finger through ten cell taps and finishes on the level list. The "check"
 * flag in the "tutorial" preferences is false until the final Next button and true after it. The
 * hub's single-player button then opens the level list directly.
 */
package com.veldenia.lostpixels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;

import com.veldenia.lostpixels.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J7: the first "single player" tap runs the guided tutorial, later taps open the levels. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @Test
    public void theGuidedPhasesLeadToTheLevelsAndAreNotShownAgain() {
        Device device = Device.start(true);
        SharedPreferences tutorial = device.launcher.getSharedPreferences("tutorial", Context.MODE_PRIVATE);
        Steps.toHub(device);
        device.tapOn("SingleButton");
        assertEquals("GameScreen", device.screenName());

        device.tapOn("TutorialNextButton");
        // The order follows the finger, and a cell may be tapped more than once; each tap waits
        // for the finger.
        for (String cell : new String[]{"Cell45", "Cell04", "Cell15", "Cell45", "Cell13",
                "Cell04", "Cell13", "Cell15", "Cell83", "Cell94"}) {
            tapWhenPointedAt(device, cell);
        }
        // Waits up to ten seconds for the closing Next button to be drawn.
        for (int i = 0; i < 100 && device.bounds("TutorialNextButton") == null; i++) {
            device.waitSeconds(0.1f);
        }
        // The flag is still false with the closing Next button shown, so only that tap completes
        // the tutorial.
        assertFalse(tutorial.getBoolean("check", false));
        device.tapOn("TutorialNextButton");

        assertEquals("LevelScreen", device.screenName());
        assertTrue(tutorial.getBoolean("check", false));
        device.back();
        device.tapOn("SingleButton");
        assertEquals("the tutorial is not shown again", "LevelScreen", device.screenName());
    }

    /** Waits for the tutorial's finger to point at the cell, then taps the cell. */
    private static void tapWhenPointedAt(Device device, String cell) {
        // The cell's bounds are read once; the first two entries are x and y.
        float[] target = device.bounds(cell);
        for (int i = 0; i < 150; i++) {
            float[] finger = device.bounds("Finger");
            // The finger counts as pointing when its x and y are both within 20 pixels of the
            // cell's. Each try plays a tenth of a second, so a cell waits at most 15 seconds.
            if (finger != null && Math.abs(finger[0] - target[0]) < 20 && Math.abs(finger[1] - target[1]) < 20) {
                device.tapOn(cell);
                return;
            }
            device.waitSeconds(0.1f);
        }
        fail("the finger never pointed at " + cell + ":\n" + device.dump());
    }
}
