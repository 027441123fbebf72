/*
 * Checks the hub's page buttons. Online, each tap records its page in openedUris, Facebook first
 * and then VK. Offline, each tap shows CheckConnectionMenu instead and opens nothing, and a tap on
 * the backdrop closes that warning.
 */
package com.veldenia.lostpixels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.veldenia.lostpixels.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J4: the hub's Facebook and VK buttons open their pages online, and warn offline. */
@RunWith(RobolectricTestRunner.class)
public class HubPagesTest {

    @Test
    public void pageButtonsOpenThePagesOnlineAndWarnOffline() {
        Device device = Device.start(true);
        Steps.toHub(device);
        device.tapOn("FbButton");
        device.tapOn("VkButton");
        assertEquals(2, device.openedUris.size());
        assertEquals("http://www.facebook.com/examplegamepage/", device.openedUris.get(0));
        assertEquals("https://vk.com/example_game_page", device.openedUris.get(1));

        device.setOnline(false);
        // Going offline alone shows no warning; only a button tap brings it up.
        assertNull(device.bounds("CheckConnectionMenu"));
        device.tapOn("VkButton");
        assertNotNull(device.bounds("CheckConnectionMenu"));
        device.tap(640, 100);
        assertNull("a tap on the backdrop hides the warning", device.bounds("CheckConnectionMenu"));
        device.tapOn("FbButton");
        assertNotNull(device.bounds("CheckConnectionMenu"));
        // Still two entries, so neither offline tap opened a page.
        assertEquals(2, device.openedUris.size());
    }
}
