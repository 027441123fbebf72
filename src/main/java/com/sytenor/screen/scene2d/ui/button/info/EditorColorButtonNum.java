/*
 * One numbered 100x100 cell in the stone-count picker. A click plays the menu sound, passes the
 * cell's number to the actor named EditorColor through setNum, and hides EditorColorWindow, so
 * making a choice closes the picker.
 */
package com.sytenor.screen.scene2d.ui.button.info;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.screen.EditorScreen;

public class EditorColorButtonNum extends Button {

    private Label label;
    private int num;

    public EditorColorButtonNum(int num) {
        // An empty ButtonStyle has no background drawables, so only the label is drawn.
        super(new ButtonStyle());
        setSize(100, 100);
        this.num = num;

        BitmapFont font = Sytenor.getSkin().get("font", BitmapFont.class);
        Label.LabelStyle style = new Label.LabelStyle(font, Color.BLACK);
        label = new Label("" + num, style);
        addActor(label);
        // The scale is set before updateSize so that the preferred size it reads already includes
        // the 3.7 scale.
        label.setFontScale(3.7f);
        updateSize(num);
        addMyListener();
    }

    private void addMyListener() {
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Sytenor.playSound("menu_sound");
                ((EditorColor) EditorScreen.getStage().getRoot().findActor("EditorColor")).setNum(num);
                EditorScreen.getStage().getRoot().findActor("EditorColorWindow").setVisible(false);
            }
        });
    }

    public void updateSize(int num) {
        if (num == 1 || num == 11) {
            label.setSize(label.getPrefWidth() - 14, label.getPrefHeight());
        } else {
            label.setSize(label.getPrefWidth() - 14, label.getPrefHeight());
        }
        // Centres the label on the button; for the 100x100 size this is the point (50, 50).
        label.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

    }
}
