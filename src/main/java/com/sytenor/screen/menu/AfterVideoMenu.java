/*
 * Runs an overlay offered after a video: a dimmed full-screen backdrop and a panel of three reward
 * rows, all on one static stage. show builds the widgets. drawMenu, which needs show to have run,
 * resets the panel above the screen, routes input to the overlay, turns on the shared menuOn flag
 * and slides the panel to the centre. update acts and draws the stage only while that flag is on.
 * Choosing a reward, or going back, clears the flag and hands over to the game screen or the death
 * menu.
 */
package com.sytenor.screen.menu;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.screen.GameScreen;
import com.sytenor.screen.ScreenManager;
import com.sytenor.screen.camera.MyCamera;
import com.sytenor.screen.scene2d.gameobject.CellGroup;
import com.sytenor.screen.scene2d.ui.button.LevelPauseButton;
import com.sytenor.screen.scene2d.ui.button.PauseButton;
import com.sytenor.utils.GameResolution;
import com.flurry.android.FlurryAgent;

public class AfterVideoMenu {
    /**
     * The outer panel is static so drawMenu and toDefaultPosition can reach it. It stays null
     * until show runs for the first time.
     */
    private static Table tableMax;
    /**
     * One stage is shared by every instance and by the static methods. It is created when the
     * class loads.
     */
    private static Stage stage = new Stage();
    /**
     * This flag gates update. It is public and static, so it can be changed through setFlag or
     * directly, as well as by the reward buttons and myBack.
     */
    public static boolean menuOn = false;
    private Image background;


    public AfterVideoMenu() {
        show();
    }

    public void resize(int width, int height) {
    }

    /**
     * Frees the shared stage's resources, while dispose below only removes its actors.
     */
    public void hide() {
        stage.dispose();
    }

    public void pause() {
    }

    public void resume() {
    }

    public void show() {

        new MyCamera(stage);

        background = new Image(Sytenor.getSkin().getSprite("black_66"));
        background.setPosition(0, 0);
        background.setSize(GameResolution.FullWidthUI, GameResolution.FullHeightUI);
        stage.addActor(background);
        // A tap on the dim backdrop outside the panel acts like the back key. Taps inside the
        // panel land on the panel's own actors, which are above it.
        background.addListener( new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                myBack();
            }
        });

        tableMax = new Table();
        Table tableMin = new Table();

        // The panel is 750 plus four border widths wide, and 475 plus four border widths high. 475
        // covers three 158-high rows (474) with one unit to spare.
        tableMax.setSize(GameResolution.BorderSize * 4 + 750, 400 + GameResolution.BorderSize * 4 + 75);
        // The panel starts with its bottom edge at the top of the screen, so it stays out of view
        // until drawMenu slides it down.
        tableMax.setPosition((GameResolution.FullWidth - tableMax.getWidth()) / 2, GameResolution.FullHeight);
        tableMax.align(Align.center);

        Image whiteBackground = new Image(Sytenor.getSkin().getSprite("white"));
        whiteBackground.setSize(tableMax.getWidth(), tableMax.getHeight());
        whiteBackground.setPosition(0, 0);
        // The white image is added as a plain actor rather than a cell, so it sits behind the
        // layout and fills the whole panel. It shows as a BorderSize*2 frame on each side of the
        // centred inner table.
        tableMax.addActor(whiteBackground);

        tableMin.setSize(tableMax.getWidth() - GameResolution.BorderSize * 4, tableMax.getHeight() - GameResolution.BorderSize * 4);
        // Rows stack from the top of the inner table, and each row() call ends a line. The last
        // button has no row() because nothing follows it.
        tableMin.align(Align.top);
        tableMax.add(tableMin).width(tableMin.getWidth()).height(tableMin.getHeight());

        final AfterVideoButton mobPlusButton = new AfterVideoButton(Sytenor.getSkin().getSprite("mob_simple"), Sytenor.getLanguageController().getString("after_video1") , 750, 158, "blue");
        tableMin.add(mobPlusButton).size(mobPlusButton.getWidth(), mobPlusButton.getHeight()).row();
        mobPlusButton.addListener( new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Sytenor.playSound("menu_sound");
                // Each reward runs the same steps: play the sound, raise one level-controller
                // value, and clear the flag so update stops drawing the overlay. It then restarts
                // the game screen with the current level and the updated controller.
                GameScreen.getLevelController().inctementMobs();
                AfterVideoMenu.setFlag(false);
                ScreenManager.setGameScreen(GameScreen.getCurrentLevel(), GameScreen.getLevelController());
            }
        });

        final AfterVideoButton tilePlusButton = new AfterVideoButton(Sytenor.getSkin().getSprite("tiles_icon"), Sytenor.getLanguageController().getString("after_video2") , 750, 158, "dark_blue");
        tableMin.add(tilePlusButton).size(tilePlusButton.getWidth(), tilePlusButton.getHeight()).row();
        tilePlusButton.addListener( new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Sytenor.playSound("menu_sound");
                GameScreen.getLevelController().inctementTiles();
                AfterVideoMenu.setFlag(false);
                ScreenManager.setGameScreen(GameScreen.getCurrentLevel(), GameScreen.getLevelController());
            }
        });

        final AfterVideoButton speedMinusButton = new AfterVideoButton(Sytenor.getSkin().getSprite("speed_icon"), Sytenor.getLanguageController().getString("after_video3") , 750, 158, "orange");
        tableMin.add(speedMinusButton).size(speedMinusButton.getWidth(), speedMinusButton.getHeight());
        speedMinusButton.addListener( new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Sytenor.playSound("menu_sound");
                GameScreen.getLevelController().incrementMinusSpeed();
                AfterVideoMenu.setFlag(false);
                ScreenManager.setGameScreen(GameScreen.getCurrentLevel(), GameScreen.getLevelController());
            }
        });

        stage.addActor(tableMax);
    }

    public void update(float deltaTime) {
        // While the flag is off, the stage neither advances actions nor draws, so the panel's
        // slide pauses as well.
        if (getFlag()) {
            stage.act(deltaTime);
            stage.draw();
        }
    }

    /**
     * This static entry point needs show to have created tableMax. It also needs the game stage to
     * hold actors named PauseButton, LevelPauseButton and CellGroup, because each lookup result is
     * cast and used directly.
     */
    public static void drawMenu() {

        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            // The analytics event is logged only when the app runs on Android.
            FlurryAgent.logEvent("ad_has_been_viewed");
        }
        ((PauseButton) GameScreen.getStage().getRoot().findActor("PauseButton")).setDisabled(true);
        ((LevelPauseButton) GameScreen.getStage().getRoot().findActor("LevelPauseButton")).setDisabled(true);

        Sytenor.playSound("pause_sound");

        // Dropping any move still running stops a previous slide from competing with the new one
        // when drawMenu is called again.
        tableMax.clearActions();

        // The panel is reset above the screen first, so every opening replays the full slide-in
        // from the top.
        toDefaultPosition();
        updateInputProcessor();
        setFlag(true);
        ((CellGroup) GameScreen.getStage().getRoot().findActor("CellGroup")).setVisibleElements(false);

        // Over 2 seconds the panel moves with an elastic ease-out to the centre. x stays
        // (FullWidth - width) / 2, and y goes from FullHeight to (FullHeight - height) / 2,
        // overshooting and then settling.
        MoveToAction action = new MoveToAction();
        action.setDuration(2f);
        action.setInterpolation(Interpolation.elasticOut);
        action.setX((GameResolution.FullWidth - tableMax.getWidth()) / 2);
        action.setY((GameResolution.FullHeight - tableMax.getHeight()) / 2);
        tableMax.addAction(action);
    }

    public void dispose() {
        // Removes every actor but keeps the stage itself, unlike hide.
        stage.clear();
    }

    public boolean getFlag() {
        return menuOn;
    }

    public static void setFlag(boolean flag) {
        menuOn = flag;
    }

    private static void toDefaultPosition() {
        tableMax.setPosition((GameResolution.FullWidth - tableMax.getWidth()) / 2, GameResolution.FullHeight);
    }


    private static InputMultiplexer getMultiplexerInputListener() {
        InputProcessor backGameScreenProcessor = new InputAdapter() {

            @Override
            public boolean keyDown(int keycode) {
                // The back and menu keys close the overlay. Returning false leaves the key event
                // unconsumed.
                if (keycode == Keys.BACK || keycode == Keys.MENU)
                    myBack();
                return false;
            }
        };
        // The stage is offered each event first. The key adapter sees a key only when the stage
        // does not consume it.
        InputMultiplexer multiplexer = new InputMultiplexer(stage, backGameScreenProcessor);

        return multiplexer;
    }

    public static void updateInputProcessor() {
        // This replaces the whole input processor, so the game screen gets no input until its own
        // processor is set again.
        Gdx.input.setInputProcessor(getMultiplexerInputListener());
    }

    /**
     * This is the shared back path for the backdrop tap and the back and menu keys. It hides the
     * overlay by clearing the flag, then opens the death menu.
     */
    public static void myBack() {
        Sytenor.playSound("menu_sound");
        setFlag(false);
        DeathMenu.drawMenu();
    }
}
