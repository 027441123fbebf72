package com.veldenia.lostpixels;

import static org.junit.Assert.fail;

import android.content.Context;

import com.veldenia.lostpixels.device.Device;

/** What a player does again and again, through the device. */
final class Steps {

    private Steps() {
    }

    /** From the logo to the hub. */
    static void toHub(Device device) {
        device.tap(640, 360);
        device.tap(640, 360);
    }

    /** From the logo to the level screen, the tutorial done before. */
    static void toLevels(Device device) {
        device.launcher.getSharedPreferences("tutorial", Context.MODE_PRIVATE).edit().putBoolean("check", true).commit();
        toHub(device);
        device.tapOn("SingleButton");
    }

    /** Plays frames until the menu is drawn and has slid into place. */
    static void waitForMenu(Device device, String menu) {
        for (int i = 0; i < 600 && !device.menus().contains("menu " + menu); i++) {
            device.waitSeconds(0.1f);
        }
        if (!device.menus().contains("menu " + menu)) {
            fail(menu + " was not shown:\n" + device.dump());
        }
        device.waitSeconds(1.5f);
    }
}
