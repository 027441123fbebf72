/*
 * A 650x100 yellow button labelled with the localized "buy_gold" string and named so it can be
 * found in the stage tree. A click on an enabled button depends on the platform. On Android it
 * hands the purchase to the action resolver and disables itself. Elsewhere it calls
 * StringFunctions.setBuyLevels and hides the button found by name on the window screen's stage.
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
import com.sytenor.utils.StringFunctions;

public class BuyButton extends Button {

    private Image background;
    private Label label;

    public BuyButton() {
        super(new ButtonStyle());
        this.setSize(650, 100);
        this.setPosition(0,0);
        // The click handler finds the button by this name, so the name must stay unique on the
        // window screen stage.
        this.setName("BuyButton");

        background = new Image(Sytenor.getSkin().getSprite("yellow"));
        background.setSize(this.getWidth(), this.getHeight());
        background.setPosition(0,0);
        this.addActor(background);
        // The return value is unused; createLabel stores the label in the field itself.
        createLabel(Sytenor.getLanguageController().getString("buy_gold"));

        this.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!isDisabled()) {
                    if (Gdx.app.getType() == Application.ApplicationType.Android) {
                        Sytenor.getActionResolver().buyLevels();
                        // Disabling after starting the purchase makes later taps do nothing;
                        // nothing in this class enables it again.
                        setDisabled(true);
                    } else {
                        StringFunctions.setBuyLevels();
                        // The button is hidden only when the window screen is current, because the
                        // lookup goes through WindowScreen's stage.
                        if (ScreenManager.currentScreen instanceof WindowScreen) {
                            WindowScreen.getStage().getRoot().findActor("BuyButton").setVisible(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Makes a white label in the skin's "font" at scale 1.9, adds it as a child and centers it
     * through updateSize. The field is assigned before updateSize runs, because updateSize reads
     * it.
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

    /**
     * Sizes the label to its preferred size and centers it in the button; call it again after the
     * text or scale changes so the label stays centered.
     */
    public void updateSize(){
        label.setSize(label.getPrefWidth(), label.getPrefHeight());
        label.setPosition(this.getWidth()/2,this.getHeight()/2, Align.center);
    }

}
