/*
 * Checks the social menu that replaces the video offer at the player's second death while online,
 * with the VK group not yet joined. The Facebook button only opens the page and rewards nothing.
 * The VK button's login token is delivered from a separate thread, and the test checks that this
 * delivery does not switch menus by itself. Only the next frames show AfterVideoMenu and store the
 * "enter" flag.
 */
package com.veldenia.lostpixels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.content.Context;

import com.sytenor.screen.menu.SocialMenu;
import com.vk.sdk.VKSdk;
import com.veldenia.lostpixels.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J16: the second death online offers the game's Facebook page and VK group. */
@RunWith(RobolectricTestRunner.class)
public class SocialMenuTest {

    @Test
    public void facebookOpensThePageAndJoiningTheVkGroupIsRewardedAndRemembered() throws InterruptedException {
        Device device = Device.start(true);
        SharedPreferences social = device.launcher.getSharedPreferences("social", Context.MODE_PRIVATE);
        Steps.toLevels(device);
        device.tapOn("Play");
        // Level 1 is played with no tiles placed, so the first death needs no taps; the retry then
        // leads to the second death.
        Steps.waitForMenu(device, "DeathMenu");
        device.tapOn("MenuRetryButton");
        Steps.waitForMenu(device, "SocialMenu");

        device.tapOn("fb_social");
        assertEquals("[http://www.facebook.com/examplegame/]", device.openedUris.toString());
        // The "enter" key in the "social" preferences stays false after Facebook, so that button
        // grants nothing.
        assertFalse(social.getBoolean("enter", false));

        // The token is held back at the VK tap and handed over by deliverToken on the test's own
        // thread, which is joined before the checks.
        VKSdk.holdToken = true;
        device.tapOn("vk_social");
        Thread sdk = new Thread(VKSdk::deliverToken);
        sdk.start();
        sdk.join();
        // Right after delivery SocialMenu.menuOn is still true, so the menu switch waits for the
        // game's next frame.
        assertTrue("the token from the SDK's thread changes no menu between frames", SocialMenu.menuOn);
        device.waitSeconds(0.1f);
        // A tenth of a second of frames is enough for the switch to AfterVideoMenu.
        assertEquals("[menu AfterVideoMenu]", device.menus().toString());
        device.waitSeconds(1.5f);
        // The "enter" flag is written only after more frames; VideoRewardTest presets it to skip
        // this menu.
        assertTrue(social.getBoolean("enter", false));
    }
}
