/*
 * Runs the same unlock check as OpenNextLevelTest, this time through the VK button.
 */
package com.veldenia.lostpixels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J15: sharing on VK from the open-next-level menu opens the next level. */
@RunWith(RobolectricTestRunner.class)
public class OpenNextLevelVkTest {

    @Test
    public void sharingOnVkOpensTheNextLevel() {
        // Passes the VK button's name; everything else, including the asserts, is shared with the
        // Facebook case.
        OpenNextLevelTest.shareAndCheck("vk_social");
    }
}
