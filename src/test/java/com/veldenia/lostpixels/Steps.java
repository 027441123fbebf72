/*
 * Holds the player steps the tests repeat: reaching the hub or the level list, seeding finished
 * levels, placing tiles, waiting for a menu and reading a panel number. All steps act through the
 * device and return once it has played enough frames for the next check. toLevels writes the
 * preferences first and then taps, because the level list reads them when it opens.
 */
package com.veldenia.lostpixels;

import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;

import com.veldenia.lostpixels.device.Device;

/** What a player does again and again, through the device. */
final class Steps {

    private Steps() {
    }

    /** From the logo to the hub. */
    static void toHub(Device device) {
        // The first tap leaves the logo and the second leaves the title screen.
        device.tap(640, 360);
        device.tap(640, 360);
    }

    /** From the logo to the level screen, the tutorial done before. */
    static void toLevels(Device device) {
        // commit() writes at once, so the preference is in place before the hub's single-player
        // tap reads it.
        device.launcher.getSharedPreferences("tutorial", Context.MODE_PRIVATE).edit().putBoolean("check", true).commit();
        toHub(device);
        device.tapOn("SingleButton");
    }

    /** From the logo to the level screen, the tutorial and levels 1 to won played before. */
    static void toLevels(Device device, int won) {
        // Every level from 1 to won gets 3 stars. With won 15, keys "1" to "15" are written and
        // "resultLevel" becomes 15, so the list opens at level 16. A won of 0 or less writes no
        // stars.
        SharedPreferences.Editor stars = device.launcher.getSharedPreferences("stars", Context.MODE_PRIVATE).edit();
        for (int level = 1; level <= won; level++) {
            stars.putInt(String.valueOf(level), 3);
        }
        stars.commit();
        device.launcher.getSharedPreferences("Save data", Context.MODE_PRIVATE).edit().putInt("resultLevel", won).commit();
        toLevels(device);
    }

    /** Places tiles on the cells given as "x,y" and waits for the menu the level ends with. */
    static void play(Device device, String menu, String... cells) {
        for (String cell : cells) {
            // "x,y" becomes a cell name by dropping the comma: "6,1" gives "Cell61".
            device.tapOn("Cell" + cell.replace(",", ""));
        }
        waitForMenu(device, menu);
    }

    /** Plays frames until the menu is drawn and has slid into place. */
    static void waitForMenu(Device device, String menu) {
        // Checks every tenth of a second for up to 600 rounds, which is 60 seconds of game time.
        for (int i = 0; i < 600 && !device.menus().contains("menu " + menu); i++) {
            device.waitSeconds(0.1f);
        }
        // On timeout the test fails with the whole dump, which shows what is on screen instead.
        if (!device.menus().contains("menu " + menu)) {
            fail(menu + " was not shown:\n" + device.dump());
        }
        // The extra 1.5 seconds let the menu finish sliding in before its buttons are tapped.
        device.waitSeconds(1.5f);
    }

    /** The number a side panel shows. */
    static String label(Device device, String info) {
        String dump = device.dump();
        // The space after the name stops a prefix match, for example "LeftButtonInfo" against a
        // longer name. A missing name makes indexOf return -1 and substring throw.
        String from = dump.substring(dump.indexOf("name=" + info + " "));
        // Returns the text between the first two quotes after the name: a line ending in "3" gives
        // "3".
        return from.substring(from.indexOf('"') + 1, from.indexOf('"', from.indexOf('"') + 1));
    }
}
