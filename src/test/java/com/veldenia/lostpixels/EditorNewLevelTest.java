/*
 * Builds a level from an empty editor and follows it through to publishing. The hints shown on the
 * first visit hide and come back, and the mode list lacks the pack's modes. A final, a start, a
 * tile count and the fast speed are set, then the level is named and saved. The saved content is
 * read back from the server. Playing and winning the level publishes it.
 */
package com.veldenia.lostpixels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.veldenia.lostpixels.device.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J23: a new level from My levels: built, named, saved on the server, then played for publishing. */
@RunWith(RobolectricTestRunner.class)
public class EditorNewLevelTest {

    @Test
    public void aNewLevelIsBuiltSavedAndPlayedForPublishing() {
        Device device = Device.start(true);
        int me = Workshop.player("player1", "OnePlayer");
        Workshop.enter(device);
        device.tapOn("AddButton");
        device.waitSeconds(1);
        assertEquals("EditorScreen", device.screenName());
        assertNotNull("the hints of the first visit", device.bounds("Place the pixels on the field"));
        // The editor flag in show_menu is already set while the first visit's hints are showing.
        assertTrue(device.launcher.getSharedPreferences("show_menu", Context.MODE_PRIVATE).getBoolean("editor", false));
        device.tapOn("Cell44");
        assertNull(device.bounds("Place the pixels on the field"));
        device.tapOn("QuestionButton");
        // The question button brings the hints back after half a second; the next tap on Cell44
        // hides them again.
        device.waitSeconds(0.5f);
        assertNotNull(device.bounds("Place the pixels on the field"));
        device.tapOn("Cell44");

        device.tapOn("LeftEditorInfo");
        // Eight modes in this fixed order, with none of the pack's.
        assertEquals("the modes without the pack", List.of("stone", "deleter", "gray", "restricted", "portal0", "portal1", "portal2", "cross"),
                images(device, "EditorModeTableWindow"));
        Workshop.tapIn(device, "EditorModeWindow", "gray");
        device.tapOn("Cell23");
        // Gray mode draws a final, shown with the black_aa image.
        assertTrue(Workshop.cell(device, 2, 3).contains("image=black_aa"));
        device.tapOn("EditorMob");
        Workshop.tapIn(device, "EditorMobWindow", "1");
        device.tapOn("Cell03");
        assertTrue(Workshop.cell(device, 0, 3).contains("image=start_position"));
        device.tapOn("EditorColor");
        Workshop.tapIn(device, "EditorColorWindow", "7");
        // These three picks show in their buttons below and reappear in the saved content as tile
        // count 7, the start at (0,3) and the high speed.
        device.tapOn("FastModeButton");
        assertTrue("tiles", Workshop.inside(device, "EditorColor").contains("\"7\""));
        assertTrue("mobs", Workshop.inside(device, "EditorMob").contains("\"1\""));
        assertTrue("fast", Workshop.inside(device, "FastModeButton").contains("\"on\""));

        device.tapOn("EditorSaveButton");
        assertNotNull(device.bounds("Enter the level name"));
        device.type("Fresh");
        device.tapOn("CheckButton");
        device.waitSeconds(1);
        assertNotNull(device.bounds("Level saved!"));
        // The pattern finds Fresh among the player's levels and captures its id in group 1; flag:
        // 0 marks it as saved but not published.
        Matcher id = Pattern.compile("id: (\\d+)\tdate: \\S+ \\S+\tname: Fresh\t.*\tflag: 0").matcher(
                Workshop.post("cmd", "get_user_levels", "user_id", "" + me, "number", "20", "except", "null"));
        assertTrue("saved, not yet published", id.find());
        String content = Workshop.post("cmd", "get_level_content", "id", id.group(1));
        for (String part : List.of("<cell x=\"2\" y=\"3\" value=\"1\"/>", "<tile counts=\"7\"/>", "<position x=\"0\" y=\"3\"/>", "speed=\"high\"")) {
            assertTrue(part + " in " + content, content.contains(part));
        }

        // Yes plays the saved level; winning it opens MyLevelSocialMenu, and the topdate list then
        // contains Fresh.
        device.tapOn("Yes");
        device.waitSeconds(1);
        assertEquals("GameScreen", device.screenName());
        Steps.waitForMenu(device, "MyLevelSocialMenu");
        assertTrue("the win published it", Workshop.post("cmd", "get_list_levels", "type", "topdate", "number", "20", "user_id", "0",
                "except", "null").contains("name: Fresh"));
    }

    /** The images inside the container, in order. */
    private static List<String> images(Device device, String container) {
        // Each image= token up to the next whitespace is one entry, so a container without images
        // gives an empty list.
        Matcher image = Pattern.compile("image=(\\S+)").matcher(Workshop.inside(device, container));
        List<String> images = new ArrayList<>();
        while (image.find()) {
            images.add(image.group(1));
        }
        return images;
    }
}
