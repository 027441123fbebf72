/*
 * Builds the level-selection screen on a static shared stage. It holds a play label, a bonus
 * label, a level line, a back button, an open-next-level button and two menus. The bonus label
 * shows only when the show_menu preference has rating set. The open-next-level button hides when
 * it was used within six hours or when no level is left to open. Clicking play stops the main
 * theme and starts the tutorial for level 0, or a game for the chosen level; the back key goes to
 * the window screen.
 */
package com.sytenor.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.sytenor.Sytenor;
import com.sytenor.level.Level;
import com.sytenor.screen.camera.UICamera;
import com.sytenor.screen.levelscreen.LabelBonus;
import com.sytenor.screen.levelscreen.LabelPlay;
import com.sytenor.screen.levelscreen.LevelLine;
import com.sytenor.screen.levelscreen.OpenNextLevelButton;
import com.sytenor.screen.menu.CheckConnectionMenu;
import com.sytenor.screen.menu.OpenNextLevelMenu;
import com.sytenor.screen.windowscreen.BackButton;
import com.sytenor.utils.StringFunctions;

public class LevelScreen implements Screen {
    private static Stage stage = new Stage();
    private static UICamera uiCamera = new UICamera(LevelScreen.stage);

    public LevelScreen() {
        stage.clear();

        final LabelPlay labelPlay = new LabelPlay();
        LabelBonus labelBonus = new LabelBonus();

        // Кнопка bonus
        boolean isBonus = Gdx.app.getPreferences("show_menu").getBoolean("rating", false);
        if (!isBonus) {
            // Убрать кнопку bonus
            labelBonus.setVisible(false);
        }

        Group labelGroup = new Group();
        labelGroup.addActor(labelPlay);
        labelGroup.addActor(labelBonus);

        Group levelLineGroup = new Group();
        final LevelLine levelLine = new LevelLine(levelLineGroup, labelPlay.getLabel());
        levelLineGroup.addActor(levelLine);

        BackButton backButton = new BackButton();

        OpenNextLevelButton openNextLevelButton = new OpenNextLevelButton();
        // Если кнопка OpenNextLevelButton была открыта в последние 6 часов
        // Или если все левелы открыты, то скрыть кнопку
        if (openNextLevelButtonWasOpenedRecently() || noOpeningLevels()) {
            openNextLevelButton.setVisible(false);
        }

        stage.addActor(labelGroup);
        stage.addActor(levelLineGroup);
        stage.addActor(backButton);
        stage.addActor(openNextLevelButton);

        // After all adds, the final draw order is level line, labels, next-level button, then back
        // button. The two menus added below sit on top of all of them.
        levelLineGroup.setZIndex(1);
        labelGroup.setZIndex(2);
        backButton.setZIndex(3);
        labelPlay.getPlay().addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Sytenor.stopMainTheme();
                Sytenor.playSound("menu_sound");

                // The level is read from levelLine at click time; 0 selects the tutorial, and any
                // other number starts that level.
                if (levelLine.getLevel() == 0)
                    ScreenManager.setTutorialScreen();
                else
                    ScreenManager.setGameScreen(new Level(levelLine.getLevel()));
            }
        });

        OpenNextLevelMenu openNextLevelMenu = new OpenNextLevelMenu();
        stage.addActor(openNextLevelMenu);

        CheckConnectionMenu checkConnectionMenu = new CheckConnectionMenu();
        stage.addActor(checkConnectionMenu);
    }

    /**
     * True when no more levels can be opened. The cap is Sytenor.maxLevel once levels are bought,
     * otherwise 25.
     */
    private boolean noOpeningLevels() {
        int maxLevels;
        if (StringFunctions.isBuyLevels()) {
            maxLevels = Sytenor.maxLevel;
        } else {
            maxLevels = 25;
        }

        Preferences score = Gdx.app.getPreferences("Save data");
        int numMaxLevel;
        // numMaxLevel is the stored progress plus 5 with bought levels, or plus 1 otherwise.
        int resultLevel = score.getInteger("resultLevel", 0);
        if (StringFunctions.isBuyLevels()) {
            numMaxLevel = resultLevel + 5;
        } else {
            numMaxLevel = resultLevel + 1;
        }
        Array<Integer> tempArray = LevelLine.getPlusOpenLevels();
        // Otherwise the last entry of LevelLine.getPlusOpenLevels decides. For example, without
        // bought levels and resultLevel 20, numMaxLevel is 21 < 25, so the answer is whether that
        // last entry is at least 25.
        return (numMaxLevel >= maxLevels) ? true :
                (tempArray.size != 0) ? tempArray.peek() >= maxLevels :
                        false;
    }

    private boolean openNextLevelButtonWasOpenedRecently() {
        Preferences pref = Gdx.app.getPreferences("OpenNextLevels");
        String tempStr = pref.getString("Time", "");
        // Time holds a millisecond timestamp as text; 21600000 ms is six hours, so the button
        // stays hidden until six hours after that time.
        return (tempStr != "")
                && (Long.parseLong(tempStr) + 21600000L > TimeUtils.millis());
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
        updateInputProcessor();
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }

    private static InputMultiplexer getMultiplexerInputListener () {

        InputProcessor backGameScreenProcessor = new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                // The back key returns to the window screen.
                if (keycode == Keys.BACK) {
                    ScreenManager.setWindowScreen();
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

    public static Stage getStage() {
        return stage;
    }
}
