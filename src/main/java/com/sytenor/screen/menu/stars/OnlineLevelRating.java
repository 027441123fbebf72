/*
 * Builds and drives the overlay that asks the player to rate an online level: a dim full-screen
 * backdrop and a white framed panel holding a caption and a LevelRatingFieldStars. The stage,
 * panel and star field are static, so show, which the constructor runs, must come before the
 * static drawMenu. drawMenu disables the pause buttons at once, and 1.5 seconds later it resets
 * the stars, routes input to this stage, sets the flag, hides the cell group and slides the panel
 * in. update acts and draws the stage only while the flag is set.
 */
package com.sytenor.screen.menu.stars;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.sytenor.Sytenor;
import com.sytenor.screen.GameScreen;
import com.sytenor.screen.camera.MyCamera;
import com.sytenor.screen.menu.TextLabelMenu;
import com.sytenor.screen.scene2d.gameobject.CellGroup;
import com.sytenor.screen.scene2d.ui.button.LevelPauseButton;
import com.sytenor.screen.scene2d.ui.button.PauseButton;
import com.sytenor.utils.GameResolution;

public class OnlineLevelRating {

    /**
     * One stage shared by all instances, created when the class loads.
     */
    private static Stage stage = new Stage();

    /**
     * Visibility flag, set by drawMenu and cleared by LevelRatingFieldStars after a rating is
     * sent.
     */
    public static boolean menuOn = false;

    private Image background;

    private static Table tableMax;

    private static RatingFieldStars ratingFieldStars;

    private MyCamera myCamera;

    public OnlineLevelRating() {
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
        background = new Image(Sytenor.getSkin().getSprite("black_66"));
        background.setPosition(0f, 0f);
        background.setSize(GameResolution.FullWidthUI, GameResolution.FullHeightUI);
        stage.addActor(background);

        tableMax = new Table();
        Table tableMin = new Table();
        Table tableBottom = new Table();

        tableMax.setBackground(Sytenor.getSkin().getDrawable("white"));

        // The panel is the 1100-wide inner table plus four border widths across, and 1.5 button
        // heights plus four border widths high. With the inner table centred, that leaves a frame
        // of 2 × BorderSize on every side.
        tableMax.setSize(GameResolution.BorderSize*4+1100, GameResolution.DeathMenuButtonHeight*1.5f+ GameResolution.BorderSize*4);
        // The panel starts centred on x but with its bottom edge at FullHeight, above the visible
        // area, which is where the slide-in begins.
        tableMax.setPosition((GameResolution.FullWidth-tableMax.getWidth())/2, GameResolution.FullHeight);
        tableMax.align(Align.center);

        tableMin.setBackground(Sytenor.getSkin().getDrawable("white"));
        tableMin.setSize(1100, GameResolution.DeathMenuButtonHeight*1.5f);
        tableMin.align(Align.top);

        // The caption row takes half a button height and the stars take one full height, which
        // adds up to the 1.5 heights given to tableMin.
        tableBottom.setSize(tableMin.getWidth(), GameResolution.DeathMenuButtonHeight/2);
        tableBottom.align(Align.left);
        tableBottom.add(new TextLabelMenu(Sytenor.getLanguageController().getString("online_level_rating"), 1100,  GameResolution.DeathMenuButtonHeight/2, 1.8f, "yellow")).size(1100, GameResolution.DeathMenuButtonHeight/2);

        ratingFieldStars = new LevelRatingFieldStars();

        tableMin.add(tableBottom).size(1100, GameResolution.DeathMenuButtonHeight/2);
        tableMin.row();
        tableMin.add(ratingFieldStars).size(1100, GameResolution.DeathMenuButtonHeight);

        stage.addActor(tableMax);
        tableMax.add(tableMin).width(1100).height(GameResolution.DeathMenuButtonHeight*1.5f);
    }

    public void update(float deltaTime) {
        if (getFlag()){
            stage.act(deltaTime);
            stage.draw();
        }
    }

    public static void drawMenu() {

        // The buttons are found by name; both must exist on the game stage, or the setDisabled
        // calls throw. Disabling them at once stops the game being paused during the 1.5-second
        // delay.
        PauseButton pauseButton = GameScreen.getStage().getRoot().findActor("PauseButton");
        LevelPauseButton levelPauseButton = GameScreen.getStage().getRoot().findActor("LevelPauseButton");
        pauseButton.setDisabled(true);
        levelPauseButton.setDisabled(true);

        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                Sytenor.playSound("pause_sound");

                // Clearing any unfinished slide and moving the panel back above the screen makes
                // each showing start from the same place.
                tableMax.clearActions();
                toDefaultPosition();
                updateInputProcessor();
                // Clears the stars filled during the last rating.
                ratingFieldStars.resetStars();
                setFlag(true);
                CellGroup cellGroup = GameScreen.getStage().getRoot().findActor("CellGroup");
                cellGroup.setVisibleElements(false);

                // Slide the menu down from above the screen to its center
                MoveToAction action = new MoveToAction();
                // elasticOut makes the panel overshoot and settle over 2 seconds at the centre, x
                // = (FullWidth − width) / 2 and y = (FullHeight − height) / 2.
                action.setDuration(2f);
                action.setInterpolation(Interpolation.elasticOut);
                action.setX((GameResolution.FullWidth-tableMax.getWidth())/2);
                action.setY((GameResolution.FullHeight-tableMax.getHeight())/2);
                tableMax.addAction(action);

            }
        }, 1.5f);
    }

    /**
     * Removes all actors but keeps the stage itself; hide disposes the stage instead.
     */
    public void dispose() {
        stage.clear();
    }


    public boolean getFlag() {
        return menuOn;
    }

    public static void setFlag(boolean flag) {
        menuOn = flag;
    }

    private static void toDefaultPosition(){
        tableMax.setPosition((GameResolution.FullWidth-tableMax.getWidth())/2, GameResolution.FullHeight);
    }

    private static InputMultiplexer getMultiplexerInputListener() {
        // The multiplexer holds only this stage, so while the menu is open it gets all input and
        // the game stage gets none.
        InputMultiplexer multiplexer = new InputMultiplexer(stage);
        return multiplexer;
    }

    public static void updateInputProcessor(){
        Gdx.input.setInputProcessor(getMultiplexerInputListener());
    }

}
