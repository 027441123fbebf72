/*
 * Starts the game without Google Play services, as Device.start(false) sets up. It checks that the
 * install notice shows its image with no music, and that neither a tap nor BACK leaves
 * InstallGMSScreen or starts music.
 */
package com.veldenia.lostpixels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.veldenia.lostpixels.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J2: without Google Play services the game shows only the install notice, silently. */
@RunWith(RobolectricTestRunner.class)
public class NoPlayServicesTest {

    @Test
    public void showsTheInstallNoticeWithoutMusic() {
        Device device = Device.start(false);
        assertEquals("InstallGMSScreen", device.screenName());
        assertTrue(device.dump().contains("image=installgms"));
        assertFalse(device.musicPlaying());

        // Neither a tap in the middle nor BACK moves on from the notice.
        device.tap(640, 360);
        device.back();
        device.waitSeconds(1);
        assertEquals("InstallGMSScreen", device.screenName());
        assertFalse(device.musicPlaying());
    }
}
