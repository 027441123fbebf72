package com.veldenia.lostpixels.device;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start of the game on the device stand-in: launches AndroidLauncher (with Google Play
 * services unless -Dgms=false) and runs the script of steps named by -Dscript.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void run() throws IOException {
        Device device = Device.start(!"false".equals(System.getProperty("gms")));
        device.run(Files.readAllLines(Paths.get(System.getProperty("script", "scripts/to-hub.txt"))));
    }
}
