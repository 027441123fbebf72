/*
 * A 500x100 orange button labelled with the localized "workshop" string, with three mob images
 * (100, 90 and 80 wide) along its top edge. A click disables both mode buttons, starts the
 * UpdateLine found on the window screen's stage and sets a static wait flag. On Android it then
 * checks the network and GPGS sign-in before switching to the multiplayer screen. On other
 * platforms it calls WindowScreen.isNewUserRequest. The wait flag is static, so every instance
 * shares it, and isWait reads it.
 */
package com.sytenor.screen.windowscreen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.screen.ScreenManager;
import com.sytenor.screen.WindowScreen;
import com.sytenor.screen.menu.CheckConnectionMenu;
import com.sytenor.screen.multiplayerscreen.UpdateLine;

public class MultiButton extends Button {

    private Image background;
    private Image mobFirst;
    private Image mobSecond;
    private Image mobThird;
    private Label label;
    /**
     * Static, so a single wait state covers every MultiButton instance; the click handler sets it
     * and isWait reads it.
     */
    private static boolean isMyWait = false;

    public MultiButton() {
        super(new ButtonStyle());
        this.setSize(500, 100);
        this.setPosition(0,0);
        this.setName("MultiButton");

        background = new Image(Sytenor.getSkin().getSprite("orange"));
        background.setSize(this.getWidth(), this.getHeight());
        background.setPosition(0,0);
        this.addActor(background);
        createLabel(Sytenor.getLanguageController().getString("workshop"));
        mobFirst = new Image(Sytenor.getSkin().getSprite("mob_simple"));
        mobFirst.setSize(100, 100);
        // y=100 equals the button height, so the mobs sit just above the top edge; as children
        // they move with the button.
        mobFirst.setPosition(200,100);
        this.addActor(mobFirst);
        mobSecond = new Image(Sytenor.getSkin().getSprite("mob_simple"));
        mobSecond.setSize(90, 90);
        mobSecond.setPosition(296,100);
        this.addActor(mobSecond);
        mobThird = new Image(Sytenor.getSkin().getSprite("mob_simple"));
        mobThird.setSize(80, 80);
        mobThird.setPosition(123,100);
        this.addActor(mobThird);

        this.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!isDisabled()) {
                    // Both mode buttons are looked up by name in this button's parent, so a
                    // SingleButton must be a sibling; if it is absent the lookup returns null and
                    // the next setDisabled call throws NullPointerException.
                    Sytenor.playSound("menu_sound");
                    ((SingleButton) getParent().findActor("SingleButton")).setDisabled(true);
                    ((MultiButton) getParent().findActor("MultiButton")).setDisabled(true);
                    ((UpdateLine)WindowScreen.getStage().getRoot().findActor("UpdateLine")).start();
                    // Set before the platform check, so wait is true during the network and
                    // sign-in checks below.
                    setWait(true);
                    if (Gdx.app.getType() == Application.ApplicationType.Android) {
                        // With no network, every step above is undone: wait is cleared, both
                        // buttons are re-enabled, UpdateLine is stopped and the connection menu is
                        // drawn. The handler then returns.
                        if (!Sytenor.getActionResolver().isNetworkConnected()){
                            setWait(false);
                            ((SingleButton) getStage().getRoot().findActor("SingleButton")).setDisabled(false);
                            ((MultiButton) getStage().getRoot().findActor("MultiButton")).setDisabled(false);
                            ((UpdateLine) WindowScreen.getStage().getRoot().findActor("UpdateLine")).stop();
                            ((CheckConnectionMenu)WindowScreen.getStage().getRoot().findActor("CheckConnectionMenu")).drawMenu();
                            return;
                        }
                        if (!Sytenor.getActionResolver().getSignedInGPGS()) {
                            // On this path the handler only starts the login: it leaves wait true,
                            // leaves both buttons disabled and keeps UpdateLine running.
                            Sytenor.getActionResolver().loginGPGS();
                        } else {
                            setWait(false);
                            ((UpdateLine) WindowScreen.getStage().getRoot().findActor("UpdateLine")).stop();
                            ScreenManager.setMultiplayerScreen();
                        }
                    } else {
                        // Wait is cleared right after the request call, but on this path the
                        // buttons stay disabled and UpdateLine keeps running.
                        WindowScreen.isNewUserRequest();
                        setWait(false);
                    }
                }
            }
        });
    }

    /**
     * Same label setup as the other menu buttons: a white skin font at scale 1.9, centered by
     * updateSize, which needs the field set first.
     */
    private Label createLabel(String str){
        BitmapFont font = Sytenor.getSkin().get("font", BitmapFont.class);
        Label.LabelStyle labelStyle = new Label.LabelStyle(font, Color.WHITE);
        label = new Label(str, labelStyle);
        this.addActor(label);
        label.setFontScale(1.9f);
        updateSize();

        return label;
    }

    public Label getLabel() {
        return label;
    }

    public void updateSize(){
        label.setSize(label.getPrefWidth(), label.getPrefHeight());
        label.setPosition(this.getWidth()/2,this.getHeight()/2, Align.center);
    }

    /**
     * An instance method that writes a static field, so a call on any instance changes the state
     * every instance sees.
     */
    public void setWait(boolean isMyWait){
        MultiButton.isMyWait = isMyWait;
    }

    public static boolean isWait(){
        return isMyWait;
    }
}
