/*
 * Wins level 16 twice to check the rating prompt and the bonus level it unlocks. The first win
 * answers "Later", and the retry's win asks again and is answered "Rate". Rating opens the store
 * page and leads on to the normal win menu. Back on the level list, the bonus level's label
 * appears and its own four-tile solution wins it.
 */
package com.veldenia.lostpixels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.veldenia.lostpixels.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J12: level 16's win asks for a rating until given; the rating opens the bonus level. */
@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    /**
     * Cells as "x,y", turned into cell names by Steps.play; "5,5" taps Cell55.
     */
    private static final String[] SOLUTION = {"5,5", "6,1", "6,6", "7,2"};

    @Test
    public void laterAsksAgainAndRatingOpensTheBonusLevel() {
        Device device = Device.start(true);
        // Seeds levels 1 to 15 as won, so Play starts level 16.
        Steps.toLevels(device, 15);
        assertNull("no bonus level yet", device.bounds("LabelBonus"));
        device.tapOn("Play");
        // Steps.play waits for the rating prompt instead of WinMenu, because this win is expected
        // to end in the prompt.
        Steps.play(device, "RatingGameMenu", SOLUTION);
        device.tapOn("Later");
        Steps.waitForMenu(device, "WinMenu");

        device.tapOn("MenuRetryButton");
        Steps.play(device, "RatingGameMenu", SOLUTION);
        device.tapOn("Rate");
        // The store link is the only URI opened in this test.
        assertEquals("[https://play.google.com/store/apps/details?id=YOUR_APP_ID]", device.openedUris.toString());
        Steps.waitForMenu(device, "WinMenu");
        device.tapOn("MenuBackButton");
        assertEquals("LevelScreen", device.screenName());

        device.tapOn("LabelBonus");
        assertEquals("GameScreen", device.screenName());
        // The bonus level ends in an ordinary WinMenu; its cells are given inline.
        Steps.play(device, "WinMenu", "4,5", "5,6", "7,1", "8,0");
    }
}
