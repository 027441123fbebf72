/*
 * Online, with the VK group already joined, the second death offers a video. The watch plays the
 * game's own clip, which finishes and leaves a promo screen. Tapping the promo's install button
 * opens its store page and returns to the game with the reward menu. Choosing one more pixel
 * closes the menu and raises the left panel's count by one.
 */
package com.veldenia.lostpixels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.veldenia.lostpixels.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J17 online and J18: no ad network has a video, so the game's own clip earns the bonus. */
@RunWith(RobolectricTestRunner.class)
public class VideoRewardTest {

    @Test
    public void theAdChainEndsInTheGamesOwnVideoAndItsBonusRestartsTheLevel() {
        Device device = Device.start(true);
        // With "enter" preset, the second death offers the video; SocialMenuTest shows SocialMenu
        // there without it.
        device.launcher.getSharedPreferences("social", Context.MODE_PRIVATE).edit().putBoolean("enter", true).commit();
        Steps.toLevels(device);
        device.tapOn("Play");
        // The left panel's number is read before dying, as the base for the reward check.
        String mobs = Steps.label(device, "LeftButtonInfo");
        Steps.waitForMenu(device, "DeathMenu");
        device.tapOn("MenuRetryButton");
        Steps.waitForMenu(device, "BeforeVideoMenu");

        device.tapOn("Watch");
        device.waitSeconds(1.5f);
        // The log shows the clip's activity both starting and finishing within the 1.5 seconds of
        // frames.
        assertTrue(device.log.contains("activity: .MyVideo"));
        assertTrue(device.log.contains("activity finished: MyVideo"));
        assertEquals("Dr3dScreen", device.screenName());
        float[] install = device.bounds("TextButton");
        // Bounds are x, y, width and height, so this taps the button's center.
        device.tap(install[0] + install[2] / 2, install[1] + install[3] / 2);
        assertEquals("[https://play.google.com/store/apps/details?id=com.example.dragracing3d]", device.openedUris.toString());
        assertEquals("GameScreen", device.screenName());
        Steps.waitForMenu(device, "AfterVideoMenu");

        device.tapOn("One more pixel");
        assertEquals("[]", device.menus().toString());
        assertEquals(Integer.parseInt(mobs) + 1, Integer.parseInt(Steps.label(device, "LeftButtonInfo")));
    }
}
