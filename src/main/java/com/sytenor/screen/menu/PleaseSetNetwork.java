/*
 * A modal prompt asking the player to turn on the network, drawn on its own static stage over the
 * game screen. Construction builds a dim backdrop and a framed panel with one label and two
 * buttons, parked above the top edge. drawMenu disables both pause buttons, hides the board cells,
 * routes input here, sets the static menuOn flag and animates the panel to the centre. update acts
 * and draws only while that flag is set. Confirming closes the prompt only when the action
 * resolver reports a connection, while declining, BACK or MENU clear the flag and open the death
 * menu.
 */
package com.sytenor.screen.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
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
import com.sytenor.screen.camera.MyCamera;
import com.sytenor.screen.scene2d.gameobject.CellGroup;
import com.sytenor.screen.scene2d.ui.button.LevelPauseButton;
import com.sytenor.screen.scene2d.ui.button.PauseButton;
import com.sytenor.utils.GameResolution;

public class PleaseSetNetwork {

    /**
     * Every instance and every static method share this stage, and hide puts a new one in its
     * place.
     */
    private static Stage stage = new Stage();
    private static Table tableMax;
    public static boolean menuOn=false;
    private Image background;

    public PleaseSetNetwork() {
        // Because the UI is built at construction, each new instance adds a fresh backdrop and
        // panel to the current stage.
        show();
    }

    public void resize(int width, int height) {
    }

    /** Disposes the shared stage and puts a fresh one in its place for the next instance. */
    public void hide() {stage.dispose(); stage = new Stage();}

    public void pause () {
    }

    public void resume () {
    }

    public void show() {
        new MyCamera(stage);
        //подложка в виде затемнения
        background = new Image(Sytenor.getSkin().getSprite("black_66"));
        background.setPosition(0, 0);
        background.setSize(GameResolution.FullWidthUI, GameResolution.FullHeightUI);
        stage.addActor(background);

        tableMax = new Table();
        Table tableMin = new Table();

        // The 1100 × 280 content plus 4 × BorderSize leaves a white frame of 2 × BorderSize around
        // the inner tables.
        tableMax.setSize(1100 + GameResolution.BorderSize * 4, 280 + GameResolution.BorderSize * 4);
        tableMax.setPosition((GameResolution.FullWidth-tableMax.getWidth())/2, GameResolution.FullHeight);
        tableMax.align(Align.center);

        Image whiteBackground = new Image(Sytenor.getSkin().getSprite("white"));
        whiteBackground.setSize(tableMax.getWidth(), tableMax.getHeight());
        whiteBackground.setPosition(tableMax.getWidth()/2, tableMax.getHeight()/2, Align.center);
        tableMax.addActor(whiteBackground);

        // The 180-high inner table plus the 100-high bottom row fill the 280 of content height.
        tableMin.setSize(tableMax.getWidth()-GameResolution.BorderSize*4, 180);
        tableMin.setBackground(Sytenor.getSkin().getDrawable("red"));
        tableMin.align(Align.top);

        MyTextLabel firstLabel = new MyTextLabel(Sytenor.getLanguageController().getString("internet_connection"), 850, 1.8f);
        tableMin.add(firstLabel).width(firstLabel.getWidth()).height(firstLabel.getHeight()).padTop(22).row();
        tableMin.row();

        tableMax.add(tableMin).width(tableMin.getWidth()).height(tableMin.getHeight());

        // This must follow tableMax.setSize, because createTableBottom reads tableMax's width.
        Table tableBottom = createTableBottom();
        tableMax.row();
        tableMax.add(tableBottom).width(tableBottom.getWidth()).height(tableBottom.getHeight());

        stage.addActor(tableMax);

    }

    private Table createTableBottom() {
        Table tableBottom = new Table();
        tableBottom.setSize(tableMax.getWidth() - GameResolution.BorderSize * 4, 100);
        tableBottom.align(Align.top);

        // The two half-width buttons fill the bottom row exactly.
        MyTextButton doneButton = new MyTextButton(Sytenor.getLanguageController().getString("internet_active"), tableBottom.getWidth() / 2, tableBottom.getHeight(), 1.8f, "yellow");
        tableBottom.add(doneButton).width(doneButton.getWidth()).height(doneButton.getHeight());
        doneButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Sytenor.playSound("menu_sound");
                // With no connection the click only plays the sound and the prompt stays open.
                // With a connection, an ad is requested and the flag is cleared, so update stops
                // drawing this stage.
                if(Sytenor.getActionResolver().isNetworkConnected()){
                    Sytenor.getActionResolver().mainShowAd();
                    setFlag(false);
                }
            }
        });

        MyTextButton noThanksButton = new MyTextButton(Sytenor.getLanguageController().getString("no thanks"), tableBottom.getWidth() / 2, tableBottom.getHeight(), 1.8f, "dark_blue");
        tableBottom.add(noThanksButton).width(noThanksButton.getWidth()).height(noThanksButton.getHeight());
        noThanksButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                myBack();
            }
        });

        return tableBottom;
    }

    public void update(float deltaTime) {
        if (getFlag()) {
            stage.act(deltaTime);
            stage.draw();
        }

    }

    /**
     * Expects actors named PauseButton, LevelPauseButton and CellGroup on the game screen's stage.
     * Both pause buttons are disabled and the cells are hidden while the prompt shows.
     */
    public static void drawMenu(){
        ((PauseButton)GameScreen.getStage().getRoot().findActor("PauseButton")).setDisabled(true);
        ((LevelPauseButton)GameScreen.getStage().getRoot().findActor("LevelPauseButton")).setDisabled(true);
        Sytenor.playSound("pause_sound");
        // Clearing running actions first means a second call restarts the two-second elastic drop
        // from the top rather than continuing a half-finished move.
        tableMax.clearActions();
        PleaseSetNetwork.toDefaultPosition();
        updateInputProcessor();
        PleaseSetNetwork.setFlag(true);
        ((CellGroup)GameScreen.getStage().getRoot().findActor("CellGroup")).setVisibleElements(false);
        MoveToAction action = new MoveToAction();
        action.setDuration(2);
        action.setInterpolation(Interpolation.elasticOut);
        action.setX((GameResolution.FullWidth-tableMax.getWidth())/2);
        action.setY((GameResolution.FullHeight-tableMax.getHeight())/2);
        tableMax.addAction(action);
    }

    public void dispose() {
        stage.clear();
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

        // The stage comes first so the two buttons receive touches. The key handler always returns
        // false.
        InputMultiplexer multiplexer = new InputMultiplexer(stage, backGameScreenProcessor);
        return multiplexer;
    }

    public static void updateInputProcessor(){
        Gdx.input.setInputProcessor(getMultiplexerInputListener());
    }

    /**
     * Backing out leads to the death menu, not back to the game.
     */
    public static void myBack(){
        Sytenor.playSound("menu_sound");
        setFlag(false);
        DeathMenu.drawMenu();
    }

    /**
     * Sets the boolean "enter" in the "social" preferences and flushes it at once.
     */
    public static void savePrefs(){
        Preferences prefs = Gdx.app.getPreferences("social");
        prefs.putBoolean("enter", true);
        prefs.flush();
    }
}
