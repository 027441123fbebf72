/*
 * Drives an own, published level named Mine through the editor three times. A save the server
 * refuses with a 500 stores nothing. A second save stores the new stone beside the level's
 * original final, start and speed. A later edit is saved through the back button's Yes, and the
 * level then plays with both stones. Each save turns the row's icon back to upload, so the level
 * has to be published again.
 */
package com.veldenia.lostpixels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.veldenia.lostpixels.device.Device;
import com.veldenia.lostpixels.device.GameServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J24: an own level edited from My levels is saved on the server and plays as changed; BACK leaves (J6). */
@RunWith(RobolectricTestRunner.class)
public class EditorEditLevelTest {

    @Test
    public void anEditedLevelIsSavedAndPlaysAsChanged() {
        Device device = Device.start(true);
        int me = Workshop.player("player1", "OnePlayer");
        int id = Workshop.level(me, "Mine", true);
        Workshop.enter(device);
        device.tapOn("EditButton");
        device.waitSeconds(1);
        assertEquals("EditorScreen", device.screenName());
        // The editor opens on the stored content: the final at (2,3) and the fast speed come from
        // the level that Workshop.level created.
        assertTrue("the level's final", Workshop.cell(device, 2, 3).contains("image=black_aa"));
        assertTrue("its speed", Workshop.inside(device, "FastModeButton").contains("\"on\""));
        device.tapOn("Cell44"); // hides the first visit's hints
        Workshop.mode(device, "stone");
        device.tapOn("Cell55");
        // Only the next set_edit_level answer is the 500, so the retry below reaches the server
        // normally.
        GameServer.answerOnce("set_edit_level", 500, "Internal Server Error");
        device.tapOn("EditorSaveButton");
        Workshop.askedForTheNetwork(device); // not stored
        // Editing restarts from My levels, and the stone is placed again because the failed save
        // kept nothing.
        device.tapOn("EditButton");
        device.waitSeconds(1);
        Workshop.mode(device, "stone");
        device.tapOn("Cell55");
        device.tapOn("EditorSaveButton");
        device.waitSeconds(1);
        assertNotNull(device.bounds("Level saved!"));
        String content = Workshop.post("cmd", "get_level_content", "id", "" + id);
        // Value 2 at (5,5) is the new stone; the final, the start and the high speed survive the
        // edit unchanged.
        for (String part : List.of("<cell x=\"5\" y=\"5\" value=\"2\"/>", "<cell x=\"2\" y=\"3\" value=\"1\"/>", "<position x=\"0\" y=\"3\"/>", "speed=\"high\"")) {
            assertTrue(part + " in " + content, content.contains(part));
        }
        // No turns down playing the saved level now, so the test stays with My levels.
        device.tapOn("No");
        device.back();
        device.waitSeconds(1);
        assertEquals("MultiplayerScreen", device.screenName());
        assertTrue("to be published again", Workshop.rows(device).get("Mine").contains("image=upload_icon"));

        device.tapOn("EditButton");
        device.waitSeconds(1);
        Workshop.mode(device, "stone");
        device.tapOn("Cell66");
        // An existing level already has a name, so Yes saves and leaves in one step, with no name
        // window.
        device.tapOn("EditorBackButton");
        device.tapOn("Yes");
        device.waitSeconds(1);
        assertEquals("saved, then left", "MultiplayerScreen", device.screenName());
        device.tapOn("MultiPlayButton");
        device.waitSeconds(1);
        assertEquals("GameScreen", device.screenName());
        // Both stones show, so the second save kept the first save's (5,5) as well as adding
        // (6,6).
        assertTrue(Workshop.cell(device, 5, 5).contains("image=stone"));
        assertTrue(Workshop.cell(device, 6, 6).contains("image=stone"));
    }
}
