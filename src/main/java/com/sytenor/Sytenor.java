/*
 * Acts as the libGDX application object and keeps shared services in static fields, so other code
 * reaches the skin, language controller, platform bridge, theme music and sound flags through
 * static accessors. The constructor stores the bridge, and create() builds the services and picks
 * the first screen. render() forwards to the active screen. dispose() releases the screen and
 * music, then may send an exit analytics event.
 */
package com.sytenor;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.sytenor.interfaces.ActionResolver;
import com.sytenor.screen.GameScreen;
import com.sytenor.screen.ScreenManager;
import com.sytenor.screen.scene2d.skin.MySkin;
import com.sytenor.utils.LanguageController;
import com.flurry.android.FlurryAgent;

import java.util.LinkedHashMap;
import java.util.Map;

public class Sytenor extends Game {

    /**
     * Created only in create() when gmsIsInstalled is true. startMainTheme, stopMainTheme and
     * isPlaingMainTheme use it without a null check, so they rely on that branch having run.
     */
    private static Music mainTheme;
    private static LanguageController languageController;
    private static MySkin mySkin;
    private static ActionResolver actionResolver;
    public boolean gmsIsInstalled = true;
    public static boolean isMusicDisabled = false;
    public static boolean isSoundDisabled = false;
    public static int maxLevel = 45;

    public Sytenor() {

    }

    /**
     * The bridge goes into a static field, so the last instance constructed decides what
     * getActionResolver returns. The no-argument constructor leaves it null.
     */
    public Sytenor(ActionResolver actionResolver, boolean gmsIsInstalled) {
        Sytenor.actionResolver = actionResolver;
        this.gmsIsInstalled = gmsIsInstalled;
    }

    public void create() {
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setCatchMenuKey(true);
        languageController = new LanguageController();
        mySkin = new MySkin();
        if (gmsIsInstalled) {
            mainTheme = Gdx.audio.newMusic(Gdx.files.internal("sounds/main_theme.mp3"));
            mainTheme.setLooping(true);

            // Missing keys default to false, so on a first launch the music plays and sounds are
            // enabled.
            Preferences prefs = Gdx.app.getPreferences("sound");
            if (prefs.getBoolean("isMusicDisabled", false)) {
                isMusicDisabled = true;
                stopMainTheme();
            } else {
                isMusicDisabled = false;
                startMainTheme();
            }
            if (prefs.getBoolean("isSoundDisabled", false)) {
                isSoundDisabled = true;
            } else {
                isSoundDisabled = false;
            }
            ScreenManager.setLogoScreen();
        } else {
            ScreenManager.setGMSScreen();
        }
    }

    /**
     * Any Exception from the active screen is printed, and the loop carries on with the next
     * frame.
     */
    public void render() {
        try {
            super.render();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static LanguageController getLanguageController() {
        return languageController;
    }

    public static void playSound(String name) {
        if (!isSoundDisabled) {
            // The name must be registered in the skin as a Sound; Skin.get throws when no resource
            // of that name and type exists.
            getSkin().get(name, Sound.class).play();
        }
    }

    public static void startMainTheme() {
        if (!isMusicDisabled) {
            mainTheme.play();
        }
    }

    public static void stopMainTheme() {
        mainTheme.stop();
    }

    public static boolean isPlaingMainTheme() {
        return mainTheme.isPlaying();
    }

    public static ActionResolver getActionResolver() {
        return actionResolver;
    }

    public static Skin getSkin() {
        return mySkin.getSkin();
    }

    public static void updateColor() {
        mySkin.updateColor();
    }


    public void dispose() {
        // The surrounding catch swallows any exception, so a failure in cleanup or in the
        // analytics call does not interrupt exit.
        try {
            if (ScreenManager.currentScreen != null) {
                ScreenManager.currentScreen.dispose();
            }
            if (mainTheme != null) {
                mainTheme.dispose();
            }
            // Logs only for offline, non-tutorial levels with at least four attempts. For example,
            // level 12 after 4 attempts sends number_of_level "12" and attempts "4".
            if (GameScreen.getCurrentLevel()!=null
                    &&!GameScreen.getCurrentLevel().isOnlineLevel() && !GameScreen.isTutorial()
                    && GameScreen.getLevelController()!=null
                    && GameScreen.getLevelController().getAttempts() >= 4) {
                Map<String, String> params = new LinkedHashMap<String, String>();
                params.put("number_of_level", GameScreen.getCurrentLevel().getNumLevel() + "");
                params.put("attempts", GameScreen.getLevelController().getAttempts() + "");
                FlurryAgent.logEvent("game_exit_player", params);
            }
        } catch (Exception e) {
        }
    }
}
