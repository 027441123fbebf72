/*
 * Draws a fixed cell, 100 high and width wide, in the given colour, with white text centred on it
 * at font scale 2.3.
 */
package com.sytenor.screen.multiplayerscreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;

public class MultiLevelButtonString extends Group {

    private Label label;
    private Image background;

    public MultiLevelButtonString(String text, String color, float width) {
        setHeight(100);
        setPosition(0, 0);
        label = createLabel(text);

        // The width must be set before the label is centred, since the centre is taken from
        // getWidth().
        setWidth(width);

        label.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        background = new Image(Sytenor.getSkin().getSprite(color));
        background.setSize(getWidth(), getHeight());
        background.setPosition(0, 0);
        addActor(background);

        // The label is added after the background, so it draws on top.
        addActor(label);
    }

    private Label createLabel(String text) {
        BitmapFont font = Sytenor.getSkin().get("font", BitmapFont.class);
        Label.LabelStyle style = new Label.LabelStyle(font, Color.WHITE);
        Label newLabel = new Label(text, style);
        newLabel.setFontScale(2.3f);
        // Sizing to the preferred size after scaling lets the centring use the text's real extent.
        newLabel.setSize(newLabel.getPrefWidth(), newLabel.getPrefHeight());
        return newLabel;
    }


}
