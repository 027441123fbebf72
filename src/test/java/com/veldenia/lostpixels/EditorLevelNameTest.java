/*
 * Drives the name window that opens when a new level is saved from the editor's back button. A
 * level left with No is not listed. Yes opens the name window, which refuses an empty name, a name
 * already on the server and a name with a bad character, each with its own notice, while the
 * editor stays open. A valid name saves the level and returns to My levels. A last save that the
 * server answers with a 500 sends the player to the hub with CheckConnectionMenu.
 * drawALevelAndLeave builds the same small valid level each time, so only the naming changes
 * between rounds.
 */
package com.veldenia.lostpixels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.veldenia.lostpixels.device.Device;
import com.veldenia.lostpixels.device.GameServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J23: the editor's back button asks to save first: "no" leaves, "yes" opens the name window,
 * which refuses an empty name, a bad character and a taken name, then saves and leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorLevelNameTest {

    @Test
    public void theNameWindowRefusesEmptyBadAndTakenNamesThenSavesAndLeaves() {
        Device device = Device.start(true);
        int me = Workshop.player("player1", "OnePlayer");
        Workshop.level(me, "Taken", false);
        Workshop.enter(device);
        device.tapOn("AddButton");
        device.waitSeconds(1);
        device.tapOn("Cell44"); // hides the first visit's hints
        device.tapOn("Cell44");
        device.tapOn("EditorBackButton");
        device.tapOn("No");
        device.waitSeconds(1);
        assertEquals("MultiplayerScreen", device.screenName());
        // Only Taken is listed, so leaving with No saved nothing.
        assertEquals(List.of("Taken"), List.copyOf(Workshop.rows(device).keySet()));

        drawALevelAndLeave(device);
        assertNotNull(device.bounds("Save the level before leaving?"));
        device.tapOn("Yes");
        device.tapOn("CheckButton"); // the name window is on top of the question
        assertNotNull(device.bounds("The name cannot be empty!"));
        // Taken already exists on the server for this player, so the check needs the server's
        // answer, hence the wait.
        device.type("Taken");
        device.tapOn("CheckButton");
        device.waitSeconds(1);
        assertNotNull(device.bounds("This name is already taken!"));
        assertNull(device.bounds("The name cannot be empty!"));
        // é is appended, giving Takené, which is refused without leaving the editor.
        device.type("é");
        device.tapOn("CheckButton");
        assertNotNull(device.bounds("The name has invalid characters!"));
        assertEquals("EditorScreen", device.screenName());

        // The backspace removes é and 2 follows, so the field reads Taken2.
        device.type("\b2");
        assertNotNull(device.bounds("Taken2"));
        device.tapOn("CheckButton");
        device.waitSeconds(1);
        assertEquals("MultiplayerScreen", device.screenName());
        // The new level is listed ahead of the older Taken.
        assertEquals(List.of("Taken2", "Taken"), List.copyOf(Workshop.rows(device).keySet()));

        drawALevelAndLeave(device);
        device.tapOn("Yes");
        device.type("Lost");
        // Only this set_level answer fails, so only the save of Lost is refused.
        GameServer.answerOnce("set_level", 500, "Internal Server Error");
        device.tapOn("CheckButton");
        device.waitSeconds(1);
        assertEquals("a server error: the hub asks for the network", "WindowScreen", device.screenName());
        assertTrue(device.dump().contains("name=CheckConnectionMenu"));
    }

    /** Draws a small level in a new editor (a gray cell, one mob start) and presses its back button. */
    private static void drawALevelAndLeave(Device device) {
        device.tapOn("AddButton");
        device.waitSeconds(1);
        Workshop.mode(device, "gray");
        device.tapOn("Cell23");
        device.tapOn("EditorMob");
        // Mob 1 picked in its window is placed as a start on Cell03, so with the gray final the
        // level passes every save check.
        Workshop.tapIn(device, "EditorMobWindow", "1");
        device.tapOn("Cell03");
        device.tapOn("EditorBackButton");
    }
}
