/*
 * Starts the game and checks the logo's timing: still shown at four seconds, replaced by
 * MainScreen by five and a half.
 */
package com.veldenia.lostpixels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.veldenia.lostpixels.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: the logo gives way to the title on its own after its five seconds. */
@RunWith(RobolectricTestRunner.class)
public class LogoTimelineTest {

    @Test
    public void theLogoGivesWayToTheTitleAfterItsFiveSeconds() {
        Device device = Device.start(true);
        device.waitSeconds(4);
        assertEquals("LogoScreen", device.screenName());
        device.waitSeconds(1.5f);
        assertEquals("MainScreen", device.screenName());
        // The log never names WindowScreen, so the title follows the logo directly.
        assertFalse(device.log.stream().anyMatch(line -> line.equals("screen: WindowScreen")));
    }
}
