/*
 * A 500x100 red button labelled with the localized "singleplayer" string, with a mob image above
 * its top edge, named so MultiButton can find it by name. When the button is enabled, a click
 * plays the menu sound and reads the "check" flag from the "tutorial" preferences. If the flag is
 * true the click opens the level screen; otherwise it stops the main theme and opens the tutorial
 * screen.
 */
package com.sytenor.screen.windowscreen;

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

public class SingleButton extends Button {

    private Image background;
    private Image mob;
    private Label label;

    public SingleButton() {
        super(new ButtonStyle());
        this.setSize(500, 100);
        this.setPosition(0,0);
        // MultiButton finds this button by this name to disable and re-enable it, so the name must
        // match that lookup.
        this.setName("SingleButton");

        background = new Image(Sytenor.getSkin().getSprite("red"));
        background.setSize(this.getWidth(), this.getHeight());
        background.setPosition(0,0);
        this.addActor(background);
        createLabel(Sytenor.getLanguageController().getString("singleplayer"));

        mob = new Image(Sytenor.getSkin().getSprite("mob_simple"));
        mob.setSize(100, 100);
        // y=100 equals the button height, so the mob image sits just above the button's top edge.
        mob.setPosition(200,100);
        this.addActor(mob);

        this.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!isDisabled()) {
                    // A missing key defaults to false, so until "check" is stored as true every
                    // click goes to the tutorial; this class only reads the flag.
                    boolean checkTutorial = Gdx.app.getPreferences("tutorial").getBoolean("check", false);
                    Sytenor.playSound("menu_sound");
                    if (checkTutorial) {
                        ScreenManager.setLevelScreen();
                    } else {
                        // The theme is stopped only on the tutorial path; the level screen path
                        // leaves it playing.
                        Sytenor.stopMainTheme();
                        ScreenManager.setTutorialScreen();
                    }
                }
            }
        });
    }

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

    /**
     * Sizes the label to its preferred size and centers it; call it again after the text or scale
     * changes.
     */
    public void updateSize(){
        label.setSize(label.getPrefWidth(), label.getPrefHeight());
        label.setPosition(this.getWidth()/2,this.getHeight()/2, Align.center);
    }

}
