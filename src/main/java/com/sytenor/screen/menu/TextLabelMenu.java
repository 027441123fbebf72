/*
 * Draws text in a white bitmap font, scaled by the given factor and centered on a solid colour
 * block from the skin that fills the given size. The block is added before the label, so the text
 * draws on top.
 */
package com.sytenor.screen.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;

public class TextLabelMenu extends Group {
    private Label label;
    private Image background;

    public TextLabelMenu(String text, float width, float height, float scale, String color){
        setSize(width, height);
        setPosition( 0, 0);
        label = createLabel(text, scale);
        label.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        background = new Image(Sytenor.getSkin().getSprite(color));
        background.setSize(getWidth(), getHeight());
        background.setPosition(0,0);
        addActor(background);

        addActor(label);
    }


    private Label createLabel(String text, float scale){
        BitmapFont font = Sytenor.getSkin().get("font", BitmapFont.class);
        Label.LabelStyle style = new Label.LabelStyle(font, Color.WHITE);
        Label newLabel = new Label(text, style);
        newLabel.setFontScale(scale);
        // Sizing the label to its preferred size after setFontScale gives it the bounds of the
        // scaled text, which the constructor needs in order to center it by its middle point.
        newLabel.setSize(newLabel.getPrefWidth(), newLabel.getPrefHeight());
        return newLabel;
    }


}
