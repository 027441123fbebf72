/*
 * A 100-high tab button whose width follows its label: the label's preferred width plus 100, so a
 * 300-wide label gives a 400-wide tab with 50 on each side. A skin sprite named by the color
 * argument fills the tab behind the white label at 2.3 font scale. A "black_22" strip of
 * GameResolution.BorderSize height sits just below the tab's bottom edge.
 */
package com.sytenor.screen.multiplayerscreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.utils.GameResolution;

public class Tab extends Button {

    private Label label;
    private Image background;

    public Tab (String text, String color) {
        super(new ButtonStyle());

        this.setHeight(100);
        this.setPosition(0, 0);

        // The label must exist first: the tab width comes from it, and the background and border
        // are sized from that width afterwards.
        label = createLabel(text);

        this.setWidth(label.getWidth() + 100);

        label.setPosition(getWidth()/2, getHeight()/2, Align.center);

        background = new Image(Sytenor.getSkin().getSprite(color));
        background.setSize(getWidth(), getHeight());
        background.setPosition(0, 0);
        addActor(background);
        // Added after the background so the label is drawn on top of it.
        addActor(label);

        Image border = new Image(Sytenor.getSkin().getSprite("black_22"));
        border.setSize(getWidth(), GameResolution.BorderSize);
        // A negative y puts the border outside the tab's bounds, directly beneath it.
        border.setPosition(0, -GameResolution.BorderSize);
        addActor(border);

    }

    private Label createLabel(String text){
        BitmapFont font = Sytenor.getSkin().get("font", BitmapFont.class);
        Label.LabelStyle style = new Label.LabelStyle(font, Color.WHITE);

        Label result = new Label(text,style);
        result.setFontScale(2.3f);
        result.setSize(result.getPrefWidth(),result.getPrefHeight());
        return result;
    }

    public Label getLabel () {
        return label;
    }

}
