/*
 * Builds a known set of workshop levels on the in-memory server, then checks four things: each tab
 * lists them in the server's order, the tab strip follows a drag, pulling past the end of a
 * 20-level page appends the next page, and a failed page load opens the network menu.
 */
package com.veldenia.lostpixels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.veldenia.lostpixels.device.Device;
import com.veldenia.lostpixels.device.GameServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J20: the tabs list the server's published levels in its orders, 20 at a time. */
@RunWith(RobolectricTestRunner.class)
public class WorkshopBrowseTest {

    @Test
    public void tabsListTheServersOrdersAndPullingPastTheEndLoadsTheNextPage() {
        Device device = Device.start(true);
        int two = Workshop.player("player2", "Two");
        for (int i = 1; i <= 21; i++) {
            Workshop.level(two, "L" + i, true);
        }
        // Draft is not published, and get_list_levels keeps only published levels, so no tab may
        // list it.
        Workshop.level(two, "Draft", false);
        // Player two rates L5 at 4 and L9 at 2, so Top rated gives L5, L9, then the unrated levels
        // by id from the newest: L21, L20.
        Workshop.post("cmd", "set_rating", "user_id", "" + two, "level_id", "5", "rating", "4");
        Workshop.post("cmd", "set_rating", "user_id", "" + two, "level_id", "9", "rating", "2");
        // Level 7 is launched twice and level 2 once, so Most popular starts L7, L2, then L21,
        // L20, as ties fall back to the highest id.
        for (String level : new String[]{"7", "7", "2"}) {
            Workshop.post("cmd", "set_launch", "level_id", level, "user_id", "" + two);
        }
        Workshop.enter(device);
        // No tab is chosen yet, so no rows show.
        assertEquals(List.of(), names(device));

        device.tapOn("Top rated");
        device.waitSeconds(1);
        assertEquals(Arrays.asList("L5", "L9", "L21", "L20"), names(device).subList(0, 4));
        // The rated flag depends on who asks: rated() looks up user_id:level_id, so the device's
        // player gets L9 with flag 0.
        assertFalse("rated by another player only", Workshop.rows(device).get("L9").contains("image=check_icon"));

        float newTab = tabX(device, "New");
        device.drag(1000, 40, 600, 40);
        assertTrue("the strip follows the finger left", tabX(device, "New") < newTab - 300);
        device.drag(600, 40, 700, 40);
        assertTrue("and back right", tabX(device, "New") > newTab - 400);
        device.tapOn("Most popular");
        device.waitSeconds(1);
        assertEquals(Arrays.asList("L7", "L2", "L21", "L20"), names(device).subList(0, 4));
        device.drag(1000, 40, 300, 40);
        device.tapOn("New");
        device.waitSeconds(1);
        assertEquals(20, names(device).size());
        assertEquals(Arrays.asList("L21", "L20"), names(device).subList(0, 2));
        // Several upward drags may be needed to reach the end of the list; the loop stops once the
        // next page has arrived, or after 15 tries.
        for (int i = 0; i < 15 && names(device).size() == 20; i++) {
            device.drag(640, 600, 640, 100);
        }
        device.waitSeconds(1);
        assertEquals("L1", names(device).get(20));
        assertEquals(21, names(device).size());

        GameServer.answerOnce("get_list_levels", 500, "Internal Server Error");
        device.drag(640, 600, 640, 100);
        device.waitSeconds(1);
        assertTrue("a server error asks for the network", device.dump().contains("name=CheckConnectionMenu"));
    }

    private static List<String> names(Device device) {
        return new ArrayList<>(Workshop.rows(device).keySet());
    }

    private static float tabX(Device device, String tab) {
        // The pattern only matches a Label line with no name= part, and group 1 is the left edge
        // that dump() prints rounded to whole pixels.
        Matcher label = Pattern.compile("Label \\[(-?\\d+),\\S+ \\S+ \"" + tab + "\"").matcher(device.dump());
        assertTrue(label.find());
        return Float.parseFloat(label.group(1));
    }
}
