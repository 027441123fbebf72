/*
 * Robolectric test that drives the app through a Device helper. It checks that the hub hides
 * BuyButton on a fresh start, then writes shared preferences so the tutorial counts as done and 15
 * levels as passed. After a restart it taps BuyButton first online, then offline, and ends on the
 * level screen to check that only level 16 is open.
 */
package com.veldenia.lostpixels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.veldenia.lostpixels.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J5: the hub's buy button, shown from level 15 on, meets an unpaid store; the pack stays locked. */
@RunWith(RobolectricTestRunner.class)
public class BuyLevelsTest {

    @Test
    public void anUnpaidPurchaseShowsItsFailureAndOpensNoLevels() {
        Device device = Device.start(true);
        Steps.toHub(device);
        assertNull("hidden before level 15", device.bounds("BuyButton"));

        // the tutorial and fifteen levels played before this start
        device.launcher.getSharedPreferences("tutorial", Context.MODE_PRIVATE).edit().putBoolean("check", true).commit();
        device.launcher.getSharedPreferences("Save data", Context.MODE_PRIVATE).edit().putInt("resultLevel", 15).commit();
        // Restarted so the edited preferences are in place when the hub is built again.
        device = device.restart();
        Steps.toHub(device);
        device.tapOn("BuyButton");
        assertNotNull(device.bounds("FailBuy"));
        // A tap at (640, 100) closes FailBuy, as the next assertion requires.
        device.tap(640, 100);
        assertNull(device.bounds("FailBuy"));

        device.setOnline(false);
        device.tapOn("BuyButton");
        // Offline, the connection menu appears in place of the purchase failure.
        assertNotNull(device.bounds("CheckConnectionMenu"));
        assertNull(device.bounds("FailBuy"));

        device.tap(640, 100);
        // Only the connection menu is closed by the tap; the hub's Single player entry then opens
        // the level list.
        device.tapOn("Single player");
        assertEquals("LevelScreen", device.screenName());
        assertNotNull("level 16 is the next one", device.bounds("16"));
        assertNull("the pack's five levels ahead stay locked", device.bounds("17"));
    }
}
