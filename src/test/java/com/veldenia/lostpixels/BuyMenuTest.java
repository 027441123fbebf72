/*
 * Robolectric scenario that plays from the level list to level 20's BuyMenu and tries to buy,
 * landing on WindowScreen with FailBuy. It checks that level 22 stays locked and wins level 20
 * again. It then closes level 21's BuyMenu with BACK to reach WinMenu and plays level 22. Finally
 * it refuses level 22's offer with "No, thanks" and expects WinMenu again.
 */
package com.veldenia.lostpixels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.veldenia.lostpixels.device.Device;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J14: wins of levels 20 to 25 offer the pack; the unpaid store and a refusal let play go on. */
@RunWith(RobolectricTestRunner.class)
public class BuyMenuTest {

    @Test
    public void theOfferMeetsAnUnpaidStoreAndARefusalAndThePlayGoesOn() {
        Device device = Device.start(true);
        Steps.toLevels(device, 19);
        device.tapOn("Play");
        // The same four arguments win level 20 again further down.
        Steps.play(device, "BuyMenu", "2,7", "3,6", "4,7", "7,0");
        device.tapOn("Buy");
        assertEquals("WindowScreen", device.screenName());
        assertNotNull(device.bounds("FailBuy"));

        device.tap(640, 100);
        device.tapOn("Single player");
        // The failed purchase leaves level 20 unwon, so it is still the next level.
        assertNotNull("level 20 is to be won again", device.bounds("20"));
        assertNull("the pack's levels ahead stay locked", device.bounds("22"));
        device.tapOn("Play");
        Steps.play(device, "WinMenu", "2,7", "3,6", "4,7", "7,0");
        device.tapOn("MenuNextButton");
        Steps.play(device, "BuyMenu", "2,6", "4,4", "7,0", "7,7");
        // BACK on BuyMenu is treated as a refusal: the test expects WinMenu next.
        device.back();
        Steps.waitForMenu(device, "WinMenu");
        assertEquals("[menu WinMenu]", device.menus().toString());
        device.tapOn("MenuNextButton");
        device.waitSeconds(4);
        // Mob's bounds are read a second apart; a change shows level 22 is running rather than
        // stopped under a menu.
        float[] mob = device.bounds("Mob");
        device.waitSeconds(1);
        assertEquals("level 22 plays", "[]", device.menus().toString());
        assertNotEquals(Arrays.toString(mob), Arrays.toString(device.bounds("Mob")));
        Steps.play(device, "BuyMenu", "6,6", "7,7", "8,2", "9,1");
        // Refusing with the button must lead to the same WinMenu that BACK led to.
        device.tapOn("No, thanks");
        Steps.waitForMenu(device, "WinMenu");
        assertEquals("[menu WinMenu]", device.menus().toString());
    }
}
