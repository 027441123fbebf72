/*
 * A pause overlay drawn on its own static stage above the game screen, with back, retry and resume
 * buttons and a sound toggle. The constructor parks the panel just above the top edge. drawMenu
 * hides the board's cell elements, routes input to this stage, syncs the sound toggle and drops
 * the panel to the centre with an elastic move. update draws a dim layer and the stage only while
 * the static menuOn flag is set. Resume returns to the game, retry restarts the same level, and
 * back leaves for the level list or the online tables.
 */
package com.sytenor.screen.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.screen.GameScreen;
import com.sytenor.screen.ScreenManager;
import com.sytenor.screen.camera.MyCamera;
import com.sytenor.screen.scene2d.gameobject.CellGroup;
import com.sytenor.screen.windowscreen.OnOffMode;
import com.sytenor.screen.windowscreen.SoundButton;
import com.sytenor.utils.GameResolution;

public class PauseMenu {

    /**
     * This is static, so every instance and every static method share one stage, and the
     * constructor adds its actors to it.
     */
    private static Stage stage = new Stage();
    private static MyCamera myCamera = new MyCamera(stage);
    private static Table tableMax;
    private Batch batch = stage.getBatch();
    public static boolean menuOn=false;
    private static SoundButton soundButton;


    public PauseMenu() {
        tableMax = new Table();
        tableMax.setBackground(Sytenor.getSkin().getDrawable("white"));
        tableMax.setSize(GameResolution.DeathMenuButtonWidth*3+GameResolution.BorderSize*4, GameResolution.DeathMenuButtonHeight+GameResolution.BorderSize*4);
        // The panel is centred horizontally with its bottom at FullHeight, just off the top of the
        // screen. drawMenu animates it down from here.
        tableMax.setPosition((GameResolution.FullWidth-tableMax.getWidth())/2, GameResolution.FullHeight);
        tableMax.align(Align.center);

        Table tableMin = new Table();
        tableMin.setBackground(Sytenor.getSkin().getDrawable("white"));
        tableMin.setSize(GameResolution.DeathMenuButtonWidth*3, GameResolution.DeathMenuButtonHeight);
        tableMin.align(Align.center);


        MenuBackButton backButton = new MenuBackButton();
        backButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                myBack();
            }
        });

        MenuRetryButton retryButton = new MenuRetryButton();
        retryButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Sytenor.playSound("menu_sound");
                // The flag is cleared before the screen switch so the overlay stops drawing. The
                // current level is then restarted with its own controller.
                setFlag(false);
                ScreenManager.setGameScreen(GameScreen.getCurrentLevel(), GameScreen.getLevelController());
            }
        });

        ResumeButton resumeButton = new ResumeButton();
        resumeButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                myResume();
            }
        });


        tableMin.add(backButton).size(GameResolution.DeathMenuButtonWidth, GameResolution.DeathMenuButtonHeight);
        tableMin.add(retryButton).size(GameResolution.DeathMenuButtonWidth, GameResolution.DeathMenuButtonHeight);
        tableMin.add(resumeButton).size(GameResolution.DeathMenuButtonWidth, GameResolution.DeathMenuButtonHeight);
        tableMax.add(tableMin).width(GameResolution.DeathMenuButtonWidth*3).height(GameResolution.DeathMenuButtonHeight);

        stage.addActor(tableMax);

        soundButton = new SoundButton();
        soundButton.setPosition(GameResolution.FullWidth-soundButton.getWidth(), GameResolution.FullHeight-soundButton.getHeight());
        stage.addActor(soundButton);
    }

    public void resize(int width, int height) {

    }

    public void hide() {stage.dispose();}

    public void pause () {
    }

    public void resume () {
    }

    public void show() {

    }

    public void update(float deltaTime) {
        if (getFlag()) {
            batch.begin();
            // The dim sprite is drawn with the stage's batch between its own begin and end, before
            // stage.draw. This places it under the panel but over the game.
            batch.draw(Sytenor.getSkin().getSprite("black_66"), 0, 0, GameResolution.FullWidth, GameResolution.FullHeight);
            batch.end();
            stage.act(deltaTime);
            stage.draw();
        }

        tableMax.getAlign();

    }

    public void dispose() {
        stage.clear();
    }

    public static void drawMenu(){
        ((CellGroup)GameScreen.getStage().getRoot().findActor("CellGroup")).setVisibleElements(false);

        updateInputProcessor();
        // The stored preference is copied into the toggle each time the menu opens. A missing key
        // counts as sound enabled.
        if(Gdx.app.getPreferences("sound").getBoolean("isSoundDisabled", false)){
            soundButton.setMode(OnOffMode.OFF);
        }
        else {
            soundButton.setMode(OnOffMode.ON);
        }
        // Dropping any unfinished move from an earlier opening lets each call restart the fall
        // from the same top position.
        tableMax.clearActions();
        PauseMenu.toDefaultPosition();
        PauseMenu.setFlag(true);

        // The move takes 2 seconds, and elasticOut overshoots before settling. The target is the
        // centre, for example y = (FullHeight − panel height) / 2.
        MoveToAction action = new MoveToAction();
        action.setDuration(2);
        action.setInterpolation(Interpolation.elasticOut);
        action.setX((GameResolution.FullWidth-tableMax.getWidth())/2);
        action.setY((GameResolution.FullHeight-tableMax.getHeight())/2);
        tableMax.addAction(action);
    }

    public boolean getFlag(){
        return menuOn;
    }

    public static void setFlag(boolean flag){
        menuOn= flag;
    }

    private static void toDefaultPosition(){
        tableMax.setPosition((GameResolution.FullWidth-tableMax.getWidth())/2, GameResolution.FullHeight);
    }

    private static InputMultiplexer getMultiplexerInputListener(){
        InputProcessor backGameScreenProcessor = new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                switch (keycode) {
                    case Input.Keys.BACK:
                        myBack();
                        break;
                    case Input.Keys.MENU:
                        myBack();
                        break;
                }
                return false;
            }
        };

        // The stage comes first so the buttons get touches. The key adapter always returns false,
        // so BACK and MENU are never reported as handled.
        InputMultiplexer multiplexer = new InputMultiplexer(stage, backGameScreenProcessor);
        return multiplexer;
    }

    public static void updateInputProcessor(){
        Gdx.input.setInputProcessor(getMultiplexerInputListener());
    }

    /**
     * Restores the game screen's own input processor and shows the cells that drawMenu hid.
     */
    public static void myResume(){
        Sytenor.playSound("menu_sound");
        setFlag(false);
        GameScreen.updateInputProcessor();
        ((CellGroup)GameScreen.getStage().getRoot().findActor("CellGroup")).setVisibleElements(true);
    }

    public static void myBack(){
        Sytenor.playSound("menu_sound");
        // Input is detached first, so no further events reach either screen during the switch.
        Gdx.input.setInputProcessor(null);
        // For an online level only OnlineWinMenu.updateLevelTables runs and menuOn stays set.
        // Otherwise the flag is cleared and the level list opens.
        if(GameScreen.getCurrentLevel().isOnlineLevel()){
            OnlineWinMenu.updateLevelTables();
        } else {
            setFlag(false);
            ScreenManager.setLevelScreen();
        }
    }
}
