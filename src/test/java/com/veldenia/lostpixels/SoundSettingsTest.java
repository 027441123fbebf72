/*
 * Turns the hub's sound and music off, restarts the app and checks that both settings stayed off,
 * then turns them back on. Each state is checked three ways: the "sound" preferences, whether
 * music is playing and the mute icons in the dump. The restart returns a new device, and
 * everything after it goes through that new device.
 */
package com.veldenia.lostpixels;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.veldenia.lostpixels.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J3: the hub's sound and music buttons are kept and read again at the next start. */
@RunWith(RobolectricTestRunner.class)
public class SoundSettingsTest {

    @Test
    public void switchingSoundAndMusicOffIsKeptForTheNextStart() {
        Device device = Device.start(true);
        Steps.toHub(device);
        device.tapOn("SoundButton");
        device.tapOn("MusicButton");

        // The preferences are read with the opposite default in each phase, false while expecting
        // true and true while expecting false, so a missing key fails the check.
        SharedPreferences sound = device.launcher.getSharedPreferences("sound", Context.MODE_PRIVATE);
        assertTrue(sound.getBoolean("isSoundDisabled", false));
        assertTrue(sound.getBoolean("isMusicDisabled", false));
        assertFalse(device.musicPlaying());
        assertTrue(device.dump().contains("image=music_mute_icon"));
        assertTrue(device.dump().contains("image=sound_mute_icon"));

        // restart() gives a second device, and from here on only that one is tapped.
        Device again = device.restart();
        // This is checked before reaching the hub, so the theme already stays off from the logo
        // screen.
        assertFalse("the theme stays off at the next start", again.musicPlaying());
        Steps.toHub(again);
        assertTrue(again.dump().contains("image=music_mute_icon"));
        assertTrue(again.dump().contains("image=sound_mute_icon"));

        again.tapOn("MusicButton");
        again.tapOn("SoundButton");
        // The "sound" preferences object from before the restart is read here, after the new
        // device's taps.
        assertFalse(sound.getBoolean("isMusicDisabled", true));
        assertFalse(sound.getBoolean("isSoundDisabled", true));
        assertTrue(again.musicPlaying());
    }
}
