/*
 * Runs a social-network invitation as an overlay with its own stage, drawn on top of the game only
 * while the static menuOn flag is set. All instances share the static stage and window table: show
 * builds the widgets onto that stage once per construction, and the static methods move them. The
 * static drawMenu disables the game's pause buttons, then after a delay sends input to this stage,
 * turns drawing on and slides the window down from above the screen. The backdrop, the "no thanks"
 * button and the back and menu keys all clear the flag and show the death menu. The fb and vk
 * buttons play a sound and hand off to the action resolver, and the fb button sends its analytics
 * event only once.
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
import com.badlogic.gdx.utils.Timer;
import com.sytenor.Sytenor;
import com.sytenor.screen.GameScreen;
import com.sytenor.screen.camera.MyCamera;
import com.sytenor.screen.scene2d.gameobject.CellGroup;
import com.sytenor.screen.scene2d.ui.button.LevelPauseButton;
import com.sytenor.screen.scene2d.ui.button.PauseButton;
import com.sytenor.utils.GameResolution;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;

/**
 * Меню с предложением вступить в группы в соцсетях.
 * Выезжает поверх игрового экрана, при закрытии выводится меню смерти.
 */

public class SocialMenu {

    /**
     * Static, so every instance and every static method draw into the same stage. hide disposes
     * it, while dispose only removes its actors.
     */
    private static Stage stage = new Stage();
    public static boolean menuOn = false;
    private static Table tableMax;
    private Image background;

    /**
     * Constructing an instance immediately builds the overlay on the shared stage.
     */
    public SocialMenu() {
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
        new MyCamera(stage);

        // The dim layer covers the UI area and is the first actor, so taps that miss the window
        // land on it and close the menu.
        background = new Image(Sytenor.getSkin().getSprite("black_66"));
        background.setPosition(0, 0);
        background.setSize(GameResolution.FullWidthUI, GameResolution.FullHeightUI);
        stage.addActor(background);
        background.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                myBack();
            }
        });


        /*
         * Четыре таблицы:
         * 1. tableMin - таблица для верхней половины меню;
         * 2. tableBottom - таблица для кнопок с действиями
         * 3. tableMax - таблица, содержащая все таблицы
         * 4. whiteBackground - задний фон (аналог окна) под все таблицы
         * */

        tableMax = new Table();

        Table tableMin = new Table();

        final float maxTableWidth = 1100;
        final float maxTableHeight = 400;
        tableMax.setSize(maxTableWidth + GameResolution.BorderSize * 4, maxTableHeight + GameResolution.BorderSize * 4);
        // The window starts horizontally centered with its bottom edge at the top of the screen,
        // so it stays off-screen until drawMenu animates it down.
        tableMax.setPosition((GameResolution.FullWidth - tableMax.getWidth()) / 2, GameResolution.FullHeight);
        tableMax.align(Align.center);

        Image whiteBackground = new Image(Sytenor.getSkin().getSprite("white"));
        whiteBackground.setSize(tableMax.getWidth(), tableMax.getHeight());
        whiteBackground.setPosition(tableMax.getWidth() / 2, tableMax.getHeight() / 2, Align.center);
        tableMax.addActor(whiteBackground);

        // The upper part is 300 high and the bottom row 100, so together they fill the 400-unit
        // content area.
        tableMin.setSize(tableMax.getWidth() - GameResolution.BorderSize * 4, 300);
        tableMin.setBackground(Sytenor.getSkin().getDrawable("red"));
        tableMin.align(Align.top);


        Image rowImage = new Image(Sytenor.getSkin().getSprite("blue"));
        rowImage.setSize(tableMin.getWidth(), 100);
        rowImage.setPosition(0, 37);
        tableMin.addActor(rowImage);

        MyTextLabel firstLabel = new MyTextLabel(Sytenor.getLanguageController().getString("social1"), 850, 1.8f);
        tableMin.add(firstLabel).width(firstLabel.getWidth()).height(firstLabel.getHeight()).padTop(22).row();

        tableMin.row();

        MyTextLabel secondLabel = new MyTextLabel(Sytenor.getLanguageController().getString("social2"), 1000, 2.4f);
        tableMin.add(secondLabel).width(secondLabel.getWidth()).height(secondLabel.getHeight()).padTop(45).row();


        tableMax.add(tableMin).width(tableMin.getWidth()).height(tableMin.getHeight());


        Table tableBottom = createTableBottom();

        tableMax.row();
        tableMax.add(tableBottom).width(tableBottom.getWidth()).height(tableBottom.getHeight());

        // Scaled to 140 high while keeping its aspect ratio, so a 200 by 100 sprite becomes 280 by
        // 140. It is added to the upper part last, so it draws over the labels and the blue strip,
        // and it is placed by hand at x 850 outside the table layout.
        Image tempImage = new Image(Sytenor.getSkin().getSprite("nichosi"));
        tempImage.setSize(tempImage.getWidth() / tempImage.getHeight() * 140, 140);
        tempImage.setPosition(850, 37);
        tableMin.addActor(tempImage);

        stage.addActor(tableMax);
    }

    private Table createTableBottom() {

        Table tableBottom = new Table();
        tableBottom.setSize(tableMax.getWidth() - GameResolution.BorderSize * 4, 100);
        tableBottom.align(Align.top);

        // The two social buttons take a quarter of the row each and "no thanks" takes half, so
        // with an 1100-wide row they are 275, 275 and 550 wide.
        SocialButton fbButton = new SocialButton(Sytenor.getSkin().getSprite("fb_social"), tableBottom.getWidth() / 4, tableBottom.getHeight(), "fb_color");
        tableBottom.add(fbButton).width(fbButton.getWidth()).height(fbButton.getHeight());
        fbButton.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y){
                Sytenor.playSound("menu_sound");
                Preferences prefs = Gdx.app.getPreferences("statistics");
                // The isFbSend flag in the statistics preferences makes the analytics events fire
                // only on the first fb click; later clicks just open the page. flush writes the
                // flag to storage so it survives restarts.
                boolean isSend = prefs.getBoolean("isFbSend", false);
                if (!isSend){
                    FlurryAgent.logEvent("enter_in_fb");
                    Sytenor.getActionResolver().getTracker().send(new HitBuilders.EventBuilder().
                            setCategory("social_events").setAction("enter_in_fb").build());
                    prefs.putBoolean("isFbSend", true);
                    prefs.flush();
                }
                // Opens the page whether or not the event was sent, and the menu stays open
                // afterwards.
                Sytenor.getActionResolver().openURI("http://www.facebook.com/examplegame/");
            }
        });

        SocialButton vkButton = new SocialButton(Sytenor.getSkin().getSprite("vk_social"), tableBottom.getWidth() / 4, tableBottom.getHeight(), "vk_color");
        tableBottom.add(vkButton).width(vkButton.getWidth()).height(vkButton.getHeight());
        vkButton.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y){
                Sytenor.playSound("menu_sound");

                // Unlike the fb button, this one records no analytics event or preference before
                // the hand-off.
                Sytenor.getActionResolver().enterInVkGroup();
            }
        });

        MyTextButton noThanksButton = new MyTextButton(Sytenor.getLanguageController().getString("no thanks"),
                tableBottom.getWidth() / 2, tableBottom.getHeight(),1.8f, "dark_blue");
        tableBottom.add(noThanksButton).width(noThanksButton.getWidth()).height(noThanksButton.getHeight());
        noThanksButton.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y){
                myBack();
            }
        });


        return tableBottom;
    }

    /**
     * Acts and draws the overlay only while the flag is set, so the overlay appears over whatever
     * was drawn earlier in the same frame.
     */
    public void update(float deltaTime) {
        if (getFlag()) {
            stage.act(deltaTime);
            stage.draw();
        }
    }

    /**
     * The pause buttons are disabled at once, but the menu itself appears only after a 1.5 second
     * timer delay. Both casts assume that actors with these names exist on the game stage.
     */
    public static void drawMenu() {
        ((PauseButton) GameScreen.getStage().getRoot().findActor("PauseButton")).setDisabled(true);
        ((LevelPauseButton) GameScreen.getStage().getRoot().findActor("LevelPauseButton")).setDisabled(true);
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                Sytenor.playSound("pause_sound");


                // Clearing any running slide and resetting to the top lets a repeated call restart
                // the animation from above the screen instead of from wherever the window was.
                tableMax.clearActions();
                toDefaultPosition();
                // Input moves to this overlay only when it appears, so the game stage still gets
                // input during the delay.
                updateInputProcessor();
                setFlag(true);

                ((CellGroup) GameScreen.getStage().getRoot().findActor("CellGroup")).setVisibleElements(false);

                // Slides the window to the screen center, x = (FullWidth - width) / 2 and y =
                // (FullHeight - height) / 2, over 2 seconds with an elastic overshoot at the end.
                MoveToAction action = new MoveToAction();
                action.setDuration(2f);
                action.setInterpolation(Interpolation.elasticOut);
                action.setX((GameResolution.FullWidth - tableMax.getWidth()) / 2);
                action.setY((GameResolution.FullHeight - tableMax.getHeight()) / 2);
                tableMax.addAction(action);
            }
        }, 1.5f);
    }


    public void dispose() {
        stage.clear();
    }

    /**
     * An instance getter over the static flag, so every instance reports the same value.
     */
    public boolean getFlag() {
        return menuOn;
    }

    public static void setFlag(boolean flag) {
        menuOn = flag;
    }

    /**
     * The same starting spot as in show: centered horizontally, just above the top edge.
     */
    private static void toDefaultPosition() {
        tableMax.setPosition((GameResolution.FullWidth - tableMax.getWidth()) / 2, GameResolution.FullHeight);
    }

    // Ввод для сцены меню; клавиши "назад" и "меню" закрывают меню
    private static InputMultiplexer getMultiplexerInputListener() {

        // Returns false, so the key event is never marked as handled.
        final InputProcessor backGameScreenProcessor = new InputAdapter() {
            public boolean keyDown(int keycode) {
                if (keycode == Input.Keys.BACK || keycode == Input.Keys.MENU) {
                    myBack();
                }
                return false;
            }

        };

        // The stage comes first, so the menu's widgets receive events before the back and menu key
        // check.
        InputMultiplexer multiplexer = new InputMultiplexer(stage, backGameScreenProcessor);
        return multiplexer;
    }

    /**
     * Builds a new multiplexer on every call, replacing whatever input processor was set before.
     */
    public static void updateInputProcessor() {
        Gdx.input.setInputProcessor(getMultiplexerInputListener());
    }

    /**
     * Turning the flag off stops update from drawing the overlay. The window is not moved back,
     * because drawMenu resets its position the next time.
     */
    public static void myBack() {
        Sytenor.playSound("menu_sound");
        setFlag(false);
        DeathMenu.drawMenu();
    }

    /**
     * Writes enter = true to the social preferences and flushes it to storage at once.
     */
    public static void savePrefs() {
        Preferences prefs = Gdx.app.getPreferences("social");
        prefs.putBoolean("enter", true);
        prefs.flush();
    }
}
