/*
 * The win panel shown over the game screen when a level is finished. drawMenu is the entry point:
 * it rates the run from one to three stars by its action count, stores progress and best stars in
 * preferences, sends one-time analytics events on Android, takes over input and, after a delay,
 * drops the panel into the centre. The static stage, panel table, star field and menuOn flag are
 * shared by all instances. show, which the constructor runs, must have built tableMax and
 * fieldStars before drawMenu is called. Buttons and the back and menu keys leave by retrying,
 * opening another level or returning to the level screen.
 */
package com.sytenor.screen.menu;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlWriter;
import com.sytenor.Sytenor;
import com.sytenor.level.Level;
import com.sytenor.screen.GameScreen;
import com.sytenor.screen.ScreenManager;
import com.sytenor.screen.camera.MyCamera;
import com.sytenor.screen.scene2d.gameobject.CellGroup;
import com.sytenor.screen.scene2d.ui.button.LevelPauseButton;
import com.sytenor.screen.scene2d.ui.button.PauseButton;
import com.sytenor.utils.GameResolution;
import com.sytenor.utils.LevelManager;
import com.sytenor.utils.StringFunctions;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class WinMenu {
    private static Stage stage = new Stage();
    public static boolean menuOn = false;
    private static Table tableMax;
    private static MenuNextButton nextButton;
    /**
     * The batch comes from the shared stage and is used in update to dim the whole screen before
     * the stage is drawn.
     */
    private Batch batch = stage.getBatch();
    private static FieldStars fieldStars;

    private MyCamera myCamera;


    /**
     * The whole panel is built at construction, so drawMenu can use the static tables straight
     * away.
     */
    public WinMenu() {
        show();
    }

    public void resize(int width, int height) {
    }

    public void hide() {
        stage.dispose();
    }

    public void pause() {
    }

    public void resume() {

    }

    public void show() {
        myCamera = new MyCamera(stage);

        tableMax = new Table();
        Table tableMin = new Table();
        Table tableBottom = new Table();

        tableMax.setBackground(Sytenor.getSkin().getDrawable("white"));
        // The outer table is the inner size plus four border widths in each dimension, so the
        // centred inner table leaves 2 × BorderSize on every side.
        tableMax.setSize(GameResolution.DeathMenuWidth + GameResolution.BorderSize * 4, GameResolution.DeathMenuHeight + GameResolution.BorderSize * 4);
        // The panel starts horizontally centred with its bottom edge at the top of the screen,
        // above the visible area; drawMenu moves it down from here.
        tableMax.setPosition((GameResolution.FullWidth - tableMax.getWidth()) / 2, GameResolution.FullHeight);
        tableMax.align(Align.center);

        tableMin.setBackground(Sytenor.getSkin().getDrawable("white"));
        tableMin.setSize(GameResolution.DeathMenuWidth, GameResolution.DeathMenuHeight);
        tableMin.align(Align.top);

        // The bottom row's height is a third of the panel width, and its cell is later sized to a
        // third of the panel height.
        tableBottom.setSize(tableMin.getWidth(), tableMin.getWidth() / 3);
        tableBottom.align(Align.left);

        MenuBackButton backButton = new MenuBackButton();
        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                myBack();

            }
        });

        MenuRetryButton retryButton = new MenuRetryButton();
        retryButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The flag is cleared before switching screens so update stops drawing the
                // overlay; the same level object and controller are passed back in to replay it.
                Sytenor.playSound("menu_sound");
                setFlag(false);
                ScreenManager.setGameScreen(GameScreen.getCurrentLevel(), GameScreen.getLevelController());
            }
        });

        nextButton = new MenuNextButton();
        nextButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Bonus levels have no next level, so Next behaves like Back.
                if (GameScreen.getCurrentLevel().isBonus()) {
                    myBack();
                } else {
                    Preferences prefs = Gdx.app.getPreferences("Save data");
                    // Next leads back to the level screen in two cases: resultLevel is exactly 25
                    // without bought levels, or resultLevel equals Sytenor.maxLevel with bought
                    // levels. Otherwise it opens the next level.
                    if (prefs.getInteger("resultLevel", 0) != 25 || StringFunctions.isBuyLevels()) {
                        // Both checks read resultLevel, the count of levels won at least once that
                        // drawMenu keeps.
                        if (prefs.getInteger("resultLevel", 0) != Sytenor.maxLevel || !StringFunctions.isBuyLevels()) {
	                        Sytenor.playSound("menu_sound");
	                        setFlag(false);

	                        Preferences starPrefs = Gdx.app.getPreferences("stars");

	                        // First level without stars after the current one, otherwise from the start
	                        int numNextLevel = 1;
	                        // The scan starts at the level after the current one. For example, if
	                        // level 4 was just won and levels 5 and 6 have stars but 7 has none,
	                        // level 7 opens.
	                        for (int i = GameScreen.getCurrentLevel().getNumLevel() + 1; i <= Sytenor.maxLevel; i++) {
	                            if (starPrefs.getInteger(String.valueOf(i), 0) == 0) {
	                                numNextLevel = i;
	                                break;
	                            }
	                        }
	                        // When the current level is at least 1, the first loop starts at 2 or
	                        // above, so 1 here means it found nothing. The second loop then
	                        // searches from level 1, and if every level has stars, level 1 opens.
	                        if (numNextLevel == 1) {
	                            for (int i = 1; i <= Sytenor.maxLevel; i++) {
	                                if (starPrefs.getInteger(String.valueOf(i), 0) == 0) {
	                                    numNextLevel = i;
	                                    break;
	                                }
	                            }
	                        }
	                        ScreenManager.setGameScreen(new Level(numNextLevel));
                        } else {
                            myBack();
                        }
                    } else {
                        myBack();
                    }
                }

            }
        });


        // Left to right: back, retry, next, each the same fixed size.
        tableBottom.add(backButton).size(GameResolution.DeathMenuButtonWidth, GameResolution.DeathMenuButtonHeight);
        tableBottom.add(retryButton).size(GameResolution.DeathMenuButtonWidth, GameResolution.DeathMenuButtonHeight);
        tableBottom.add(nextButton).size(GameResolution.DeathMenuButtonWidth, GameResolution.DeathMenuButtonHeight);

        fieldStars = new FieldStars();

        // Stars take the top two thirds of the inner table and the button row the bottom third.
        tableMin.add(fieldStars).size(GameResolution.DeathMenuWidth, GameResolution.DeathMenuHeight * 2 / 3);
        tableMin.row();
        tableMin.add(tableBottom).size(GameResolution.DeathMenuWidth, GameResolution.DeathMenuHeight / 3);

        stage.addActor(tableMax);
        tableMax.add(tableMin).width(GameResolution.DeathMenuWidth).height(GameResolution.DeathMenuHeight);
    }

    public void update(float deltaTime) {
        // While the flag is false nothing is drawn and the stage does not act, so the drop-in
        // animation only advances once the delayed task has set the flag.
        if (getFlag()) {
            batch.begin();
            // The translucent sprite is stretched over the full resolution and drawn before the
            // stage, so the panel appears on top of it.
            batch.draw(Sytenor.getSkin().getSprite("black_66"), 0, 0, GameResolution.FullWidth, GameResolution.FullHeight);
            batch.end();
            stage.act(deltaTime);
            stage.draw();
        }
    }

    public static void drawMenu() {
        // The action count comes from the actor named "CellGroup" on the game stage, and the cast
        // expects that actor to be a CellGroup.
        int actionCount = ((CellGroup) GameScreen.getStage().getRoot().findActor("CellGroup")).getActionCount();
        int levelActionCount2 = GameScreen.getCurrentLevel().getActionsFor2Stars();
        int levelActionCount3 = GameScreen.getCurrentLevel().getActionsFor3Stars();

        // Fewer actions earn more stars. With 10 for three stars and 15 for two, a count of 12
        // fails the first test and passes the second, giving 2, while 20 gives 1.
        int stars = actionCount <= levelActionCount3 ? 3 : (actionCount <= levelActionCount2 ? 2 : 1);

        // Star 1 is shown in every case; the rating can only be 1, 2 or 3, so no default branch is
        // reached.
        switch (stars) {
            case 1:
                fieldStars.setStar1Visible(true);
                fieldStars.setStar2Visible(false);
                fieldStars.setStar3Visible(false);
                break;
            case 2:
                fieldStars.setStar1Visible(true);
                fieldStars.setStar2Visible(true);
                fieldStars.setStar3Visible(false);
                break;
            case 3:
                fieldStars.setStar1Visible(true);
                fieldStars.setStar2Visible(true);
                fieldStars.setStar3Visible(true);
                break;
        }

        Preferences prefs = Gdx.app.getPreferences("Save data");
        Preferences starPrefs = Gdx.app.getPreferences("stars");

        // A stored value of 0 means the level had never been won, because its stars are saved just
        // below. resultLevel therefore grows by one only on a level's first win, and the Android
        // event is sent that once, labelled with the action count followed by the stored name.
        if (starPrefs.getInteger(String.valueOf(GameScreen.getCurrentLevel().getNumLevel()), 0) == 0) {
            prefs.putInteger("resultLevel", prefs.getInteger("resultLevel", 0) + 1);
            prefs.flush();
            Preferences name = Gdx.app.getPreferences("name");
            if (Gdx.app.getType() == Application.ApplicationType.Android) {
                Sytenor.getActionResolver().getTracker().send((new HitBuilders.EventBuilder())
                        .setCategory("actionCount")
                        .setAction("level" + GameScreen.getCurrentLevel().getNumLevel())
                        .setLabel(actionCount + name.getString("name", ""))
                        .build());
            }
        }
        // Only a better result is saved, so replaying with more actions never lowers a level's
        // stored stars.
        if (starPrefs.getInteger(String.valueOf(GameScreen.getCurrentLevel().getNumLevel()), 0) < stars) {
            starPrefs.putInteger(String.valueOf(GameScreen.getCurrentLevel().getNumLevel()), stars);
            starPrefs.flush();
        }

       // These run after resultLevel has been updated, so the 25 and 45 checks see the count that
       // includes this win.
       firstLevelIsWin();
        TwentyFiveLevelIsWin();
        FullLevelIsWin();

        ((PauseButton) GameScreen.getStage().getRoot().findActor("PauseButton")).setDisabled(true);
        ((LevelPauseButton) GameScreen.getStage().getRoot().findActor("LevelPauseButton")).setDisabled(true);
        // Any unfinished move from an earlier win is removed before the position is reset;
        // otherwise it would keep pulling the panel while the new drop starts.
        tableMax.clearActions();
        toDefaultPosition();
        // The input processor is replaced, so from here input goes to the win stage and its
        // back-key handler.
        updateInputProcessor();
        // After 1.5 seconds the overlay turns on, the win sound plays, the cells' elements are
        // hidden, and the panel moves over 2 seconds with an elastic ease-out from above the
        // screen to the exact centre, (FullWidth − width) / 2 and (FullHeight − height) / 2.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                WinMenu.setFlag(true);
                Sytenor.playSound("win_sound");
                ((CellGroup) GameScreen.getStage().getRoot().findActor("CellGroup")).setVisibleElements(false);
                MoveToAction action = new MoveToAction();
                action.setDuration(2f);
                action.setInterpolation(Interpolation.elasticOut);
                action.setX((GameResolution.FullWidth - tableMax.getWidth()) / 2);
                action.setY((GameResolution.FullHeight - tableMax.getHeight()) / 2);
                tableMax.addAction(action);
            }
        }, 1.5f);

    }

    /**
     * Fires on the win that brings resultLevel to exactly 25. Because resultLevel rises once per
     * newly won level, this happens once, and the first_launch_is_send marker stops it repeating.
     */
    private static void TwentyFiveLevelIsWin() {
        if(Gdx.app.getPreferences("Save data").getInteger("resultLevel", 0) == 25) {
            Preferences preferences = Gdx.app.getPreferences("date");
            if(!preferences.getBoolean("first_launch_is_send", false)) {
                // The first launch date is read as text in the same dd.MM.yyyy pattern used to
                // parse it and to format today's date.
                String value = preferences.getString("first_launch", "00.00.0000");
                Date date = new Date();
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
                Date first_launch_date = null;
                try {
                    first_launch_date =  dateFormat.parse(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Whole days, truncated by integer division: 302,400,000 ms, which is three and a
                // half days, divided by 86,400,000 gives 3.
                long days = (date.getTime() - first_launch_date.getTime())/ (24 * 60 * 60 * 1000);
	            // A LinkedHashMap keeps the parameters in the order they are put.
	            Map<String, String> params = new LinkedHashMap<>();
	            params.put("days", days + "");
	            params.put("first_launch_date", value + "");
	            params.put("win_launch_date", dateFormat.format(date));
                if (Gdx.app.getType() == Application.ApplicationType.Android) {
                    FlurryAgent.logEvent("passage_time", params);
                    Tracker t = Sytenor.getActionResolver().getTracker();
                    t.send((new HitBuilders.EventBuilder())
                            .setCategory("game_events")
                            .setAction("day_for_25_win")
                            .setLabel(days + "")
                            .build());
                }
                // The marker is written on every platform, even though the events are only sent on
                // Android, so the milestone is never checked again once reached.
                preferences.putBoolean("first_launch_is_send", true);
                preferences.flush();
            }
        }
    }

    /**
     * Does the same as the 25-level check at 45 levels, with its own 45-prefixed marker and
     * parameter names so the two milestones are recorded separately under the same Flurry event
     * name.
     */
    private static void FullLevelIsWin() {
        if(Gdx.app.getPreferences("Save data").getInteger("resultLevel", 0) == 45) {
            Preferences preferences = Gdx.app.getPreferences("date");
            if(!preferences.getBoolean("45first_launch_is_send", false)) {
                String value = preferences.getString("first_launch", "00.00.0000");
                Date date = new Date();
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
                Date first_launch_date = null;
                try {
                    first_launch_date =  dateFormat.parse(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                long days = (date.getTime() - first_launch_date.getTime())/ (24 * 60 * 60 * 1000);
                Map<String, String> params = new LinkedHashMap<>();
                params.put("45days", days + "");
                params.put("45first_launch_date", value + "");
                params.put("45win_launch_date", dateFormat.format(date));
                if (Gdx.app.getType() == Application.ApplicationType.Android) {
                    FlurryAgent.logEvent("passage_time", params);
                    Tracker t = Sytenor.getActionResolver().getTracker();
                    t.send((new HitBuilders.EventBuilder())
                            .setCategory("game_events")
                            .setAction("day_for_45_win")
                            .setLabel(days + "")
                            .build());
                }
                preferences.putBoolean("45first_launch_is_send", true);
                preferences.flush();
            }
        }
    }

    /**
     * On a win of level 1, the attempt count stored under key "1" in level_attempts is sent once,
     * guarded by the 1_is_send marker.
     */
    private static void firstLevelIsWin() {
        if(GameScreen.getCurrentLevel().getNumLevel() == 1) {
            Preferences preferences = Gdx.app.getPreferences("level_attempts");
            if(!preferences.getBoolean("1_is_send", false)) {
                int value = preferences.getInteger("1", 0);
                Map<String, String> params = new HashMap<String, String>();
                params.put("attempts", value + "");
                if (Gdx.app.getType() == Application.ApplicationType.Android) {
                    FlurryAgent.logEvent("1_level_win", params);
                    Tracker t = Sytenor.getActionResolver().getTracker();
                    t.send((new HitBuilders.EventBuilder())
                            .setCategory("tutorial")
                            .setAction("attempst_for_1_win")
                            .setLabel(value + "")
                            .build());
                }
                preferences.putBoolean("1_is_send", true);
                preferences.flush();
            }
        }
    }

    private static void saveDebug(int actionCount) {
        BufferedWriter bw = null;
        try {
            FileHandle fileHandle = getFileHandle();
            XmlReader xmlReader = new XmlReader();
            Array<XmlReader.Element> xmlLevels = xmlReader.parse(fileHandle).getChildByName("attempts").getChildrenByName("level");
            bw = new BufferedWriter(new OutputStreamWriter(Gdx.files.external(fileHandle.path()).write(false)));
            XmlWriter xmlWriter = new XmlWriter(bw);
            xmlWriter.text("<?xml version='1.0' encoding='UTF-8'?>");
            xmlWriter.write('\n');
            xmlWriter.element("results");
            xmlWriter.element("attempts");
            Preferences attemptPrefs = Gdx.app.getPreferences("attempts");
            for (XmlReader.Element xmlLevel : xmlLevels) {
                if (xmlLevel.getIntAttribute("num", 0) == GameScreen.getCurrentLevel().getNumLevel() && xmlLevel.getIntAttribute("actionCount", 0) == 0) {
                    xmlWriter.element("level").attribute("num", xmlLevel.getIntAttribute("num", 0) + "").attribute("actionCount", actionCount + "").append(attemptPrefs.getInteger(xmlLevel.getIntAttribute("num", 0) + "", 0) + "");
                } else {
                    xmlWriter.element("level").attribute("num", xmlLevel.getIntAttribute("num", 0) + "").attribute("actionCount", xmlLevel.getIntAttribute("actionCount", 0) + "").append(xmlLevel.getText());
                }
                xmlWriter.pop();
            }
            xmlWriter.pop();
            xmlWriter.pop();
            xmlWriter.close();
        } catch (GdxRuntimeException ex) {
            // ignored
        } catch (IOException e) {
            // ignored
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }

    }

    private static void createFreeLog(FileHandle fileHandle) {
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new OutputStreamWriter(Gdx.files.external(fileHandle.path()).write(false)));
            XmlWriter xmlWriter = new XmlWriter(bw);
            xmlWriter.text("<?xml version='1.0' encoding='UTF-8'?>");
            xmlWriter.write('\n');
            xmlWriter.element("results");
            xmlWriter.element("attempts");
            for (int i = 1; i <= LevelManager.getLevelCount(); i++) {
                xmlWriter.element("level").attribute("num", i + "").attribute("actionCount", 0 + "").append(0 + "");
                xmlWriter.pop();
            }
            xmlWriter.pop();
            xmlWriter.pop();
            xmlWriter.close();
        } catch (GdxRuntimeException ex) {
            // ignored
        } catch (IOException e) {
            // ignored
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
    }

    /**
     * Removes all actors from the shared stage but keeps the stage itself.
     */
    public void dispose() {
        stage.clear();
    }


    /**
     * An instance getter over the static flag, so every instance and the static methods see the
     * same state.
     */
    public boolean getFlag() {
        return menuOn;
    }

    public static void setFlag(boolean flag) {
        menuOn = flag;
    }

    /**
     * Back to the start position set in show, so each win drops the panel from above the screen
     * again.
     */
    private static void toDefaultPosition() {
        tableMax.setPosition((GameResolution.FullWidth - tableMax.getWidth()) / 2, GameResolution.FullHeight);
    }

    public static Stage getStage() {
        return stage;
    }

    private static FileHandle getFileHandle() {
        FileHandle directory = Gdx.files.external("LostPixels");
        if (!directory.file().exists()) {
            directory.file().mkdirs();
        }
        FileHandle fileHandle = Gdx.files.external("LostPixels/log.xml");
        try {

            if (!fileHandle.file().exists()) {
                fileHandle.file().createNewFile();
                createFreeLog(fileHandle);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return fileHandle;
    }

    /**
     * The stage is first in the multiplexer, so the panel's buttons get events before the key
     * handler.
     */
    private static InputMultiplexer getMultiplexerInputListener() {
        InputProcessor backGameScreenProcessor = new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                // Both the back and menu keys leave to the level screen. Returning false marks the
                // key as unhandled.
                if (keycode == Input.Keys.BACK || keycode == Input.Keys.MENU) {
                    myBack();
                }
                return false;
            }
        };
        InputMultiplexer multiplexer = new InputMultiplexer(stage, backGameScreenProcessor);
        return multiplexer;
    }

    public static void updateInputProcessor() {
        Gdx.input.setInputProcessor(getMultiplexerInputListener());
    }

    /**
     * Shared by the back button, the Next cases that return to the level screen, and the back and
     * menu keys. Clearing the flag stops update from drawing the overlay.
     */
    public static void myBack() {
        Sytenor.playSound("menu_sound");
        setFlag(false);
        ScreenManager.setLevelScreen();
    }
}
