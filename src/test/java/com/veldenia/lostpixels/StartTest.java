/*
 * Covers the app's start: the logo, the title screen and the hub, reached by taps at fixed screen
 * points. One test starts from a saved instance state through restore(). Another leaves the app
 * and comes back, and checks the analytics session count that FlurryAgent keeps.
 */
package com.veldenia.lostpixels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.flurry.android.FlurryAgent;
import com.veldenia.lostpixels.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: the start with Google Play services, from the logo to the hub. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void tapsLeadFromTheLogoThroughTheTitleToTheHub() {
        Device device = Device.start(true);
        assertEquals("LogoScreen", device.screenName());
        // A fresh start has no music preference, so the theme plays from the logo screen.
        assertTrue("the theme plays unless it was turned off", device.musicPlaying());

        // A tap at (640, 360) on the logo moves to the title screen.
        device.tap(640, 360);
        assertEquals("MainScreen", device.screenName());
        assertTrue(device.dump().contains("image=mainmenu1"));
        // BACK on the title screen changes nothing.
        device.back();
        assertEquals("BACK leaves the title as it is", "MainScreen", device.screenName());

        // The title screen is left by the tap at (100, 100); Steps.toHub taps (640, 360) twice, so
        // either point works here.
        device.tap(100, 100);
        assertEquals("WindowScreen", device.screenName());
        assertTrue(device.dump().contains("\"Single player\""));
        assertTrue(device.dump().contains("\"Workshop\""));
    }

    @Test
    public void aStartGivenTheStateOfAnEndedProcessReachesTheHub() {
        // restore() starts the device from saved state; the usual two taps still reach the hub.
        Device device = Device.start(true).restore();
        Steps.toHub(device);
        assertEquals("WindowScreen", device.screenName());
        assertTrue(device.dump().contains("\"Single player\""));
    }

    @Test
    public void leavingTheGameEndsTheAnalyticsSessionAndComingBackGoesOnWhereItWas() {
        Device device = Device.start(true);
        Steps.toLevels(device);
        // Starts from the session count the game reaches on the level list, not from a fixed
        // number.
        int open = FlurryAgent.openSessions;
        device.leave();
        assertEquals("the session ends when the player leaves", open - 1, FlurryAgent.openSessions);
        device.comeBack();
        // Half a second of frames after returning is needed before the session count goes back up.
        device.waitSeconds(0.5f);
        assertEquals("and starts again on return", open, FlurryAgent.openSessions);
        device.tapOn("Play");
        assertEquals("GameScreen", device.screenName());
    }
}
