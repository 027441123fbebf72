/*
 * Walks the editor's save checks one by one, and the test passes only if each broken rule shows
 * its own notice and saves nothing. A new level fails on the final, then on the start (a corner
 * mob does not count), on having more finals than starts, and on an unpaired portal, until every
 * check passes. The Gates level, stored directly on the server, covers the button and gate checks.
 * After each round it is read back to prove it is unchanged. The save helper taps save, checks the
 * notice's text, and closes the notice again.
 */
package com.veldenia.lostpixels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veldenia.lostpixels.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J23: each save check shows its notice instead of saving. Gates and their button stay locked
 * without the pack, so their checks are reached by editing a level that already has them.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorSaveChecksTest {

    /** Buttons at (4,1) and (4,5), a gate at (3,3), a final at (2,3), a start at (0,3). */
    private static final String GATES = "<results><cells><cell x=\"2\" y=\"3\" value=\"1\"/><cell x=\"4\" y=\"1\" value=\"21\"/>"
            + "<cell x=\"4\" y=\"5\" value=\"21\"/><cell x=\"3\" y=\"3\" value=\"22\"/></cells><tile counts=\"1\"/>"
            + "<starterPositions><position x=\"0\" y=\"3\"/></starterPositions><params isDouble=\"false\" speed=\"medium\"/></results>";

    @Test
    public void eachBrokenRuleShowsItsNoticeInsteadOfSaving() {
        Device device = Device.start(true);
        int me = Workshop.player("player1", "OnePlayer");
        // set_level answers with the new level's id, which is later used to read the stored
        // content back for an exact comparison.
        int gates = Integer.parseInt(Workshop.post("cmd", "set_level", "user_id", "" + me, "name", "Gates", "content", GATES));
        Workshop.enter(device);
        device.tapOn("AddButton");
        device.waitSeconds(1);
        device.tapOn("Cell44"); // hides the first visit's hints
        // An empty field fails first, on the missing final.
        save(device, "LowFinalMenu", "Place at least one finish cell!");
        Workshop.mode(device, "gray");
        device.tapOn("Cell23");
        // With a final but no start, the start check fails.
        save(device, "LowStartMenu", "Place at least one pixel!");
        device.tapOn("EditorMob");
        Workshop.tapIn(device, "EditorMobWindow", "1");
        device.tapOn("Cell00"); // a corner is no start slot
        // A mob in the corner is not a start, so the same notice shows again.
        save(device, "LowStartMenu", "Place at least one pixel!");
        device.tapOn("Cell03");
        Workshop.mode(device, "gray");
        device.tapOn("Cell53");
        // One start at Cell03 and two finals, Cell23 and Cell53, give more finals than pixels.
        save(device, "StartLessFinalMenu", "Fewer pixels than finish cells!");
        Workshop.mode(device, "cross");
        // Cross clears the second final; a single portal1 at Cell66 then lacks its partner.
        device.tapOn("Cell53");
        Workshop.mode(device, "portal1");
        device.tapOn("Cell66");
        save(device, "LowPortalsMenu", "Each portal needs a partner");
        // Portal1 mode is still active, so this places the partner and every check passes.
        device.tapOn("Cell61");
        device.tapOn("EditorSaveButton");
        assertTrue("all pass: the name window", !Workshop.inside(device, "EditorLevelNameWindow").isEmpty());
        // The name window is dismissed without a name, and the single row checked below shows that
        // only Gates exists.
        device.tap(640, 650);
        device.tapOn("EditorBackButton");
        device.tapOn("No");
        device.waitSeconds(1);
        assertEquals("nothing was saved", 1, Workshop.rows(device).size());

        device.tapOn("EditButton");
        device.waitSeconds(1);
        // Gates opens with two buttons, so the first save fails on the button count.
        save(device, "ManyButton", "Only one button per level!");
        Workshop.mode(device, "cross");
        device.tapOn("Cell41");
        device.tapOn("Cell45");
        // With both buttons cleared, the gate is left alone.
        save(device, "LowButton", "There is a gate but no button.");
        device.tapOn("EditorBackButton");
        device.tapOn("No");
        device.waitSeconds(1);
        // Leaving with No keeps the stored content exactly equal to GATES.
        assertEquals(GATES, Workshop.post("cmd", "get_level_content", "id", "" + gates));

        device.tapOn("EditButton");
        device.waitSeconds(1);
        Workshop.mode(device, "cross");
        device.tapOn("Cell33");
        // Clearing only the gate leaves both buttons in place, yet this is the notice that shows.
        save(device, "LowGate", "There is a button but no gate.");
        assertEquals(GATES, Workshop.post("cmd", "get_level_content", "id", "" + gates));
    }

    /** Taps save, sees the notice, and closes it with a tap beside it. */
    private static void save(Device device, String notice, String text) {
        device.tapOn("EditorSaveButton");
        assertTrue(notice + " shows", Workshop.inside(device, notice).contains(text));
        device.tap(640, 60);
        // Once the tap has closed the notice, its container holds no content.
        assertEquals("", Workshop.inside(device, notice));
    }
}
