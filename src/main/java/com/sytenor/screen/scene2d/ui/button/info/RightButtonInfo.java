/*
 * Shows a count on a level screen, mirroring LeftButtonInfo: a "tiles_icon" image with a black
 * number label. The label starts at GameScreen.getCurrentLevel().getStoneCount(), and from then on
 * the label text alone holds the count. getStoneCount parses it, and minusStoneCount and
 * plusStoneCount rewrite it and re-centre it through updateSize. The constructor attaches the
 * group to the parent it is given.
 */
package com.sytenor.screen.scene2d.ui.button.info;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.screen.GameScreen;
import com.sytenor.utils.GamePosition;
import com.sytenor.utils.GameResolution;

public class RightButtonInfo extends Group {
    private Label label;
    private Image image;

    public RightButtonInfo(Group group) {
        setName("RightButtonInfo");
        // The x position is 0 within the given parent group. The y position comes from
        // GamePosition's right-panel constant.
        setPosition(0, GamePosition.UIRightMobInfoPositionY);

        setSize(GameResolution.UIRightMobInfoWidth, GameResolution.UIRightMobInfoHeight);

        Sprite sprite = Sytenor.getSkin().getSprite("tiles_icon");
        // Linear filtering is set on the icon's backing texture for smooth scaling.
        sprite.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        image = new Image(new SpriteDrawable(sprite));

        image.setSize(GameResolution.UIRightStoneInfoImageWidth, GameResolution.UIRightStoneInfoImageHeight);
        image.setX(GamePosition.UIRightStoneInfoImagePositionX);
        image.setY(GamePosition.UIRightStoneInfoImagePositionY);

        createLabel(GameScreen.getCurrentLevel().getStoneCount());

        addActor(image);
        // The label is already a child from createLabel. libGDX's addActor first removes an actor
        // from its current parent, so this moves the label to the end of the child list, where it
        // is drawn over the image.
        addActor(this.label);

        group.addActor(this);
    }

    private Label createLabel(int number) {
        BitmapFont font = Sytenor.getSkin().get("font", BitmapFont.class);
        Label.LabelStyle textStyle = new Label.LabelStyle(font, Color.BLACK);
        label = new Label(number + "",textStyle);
        addActor(label);
        // The font scale uses the left panel width, so both count widgets scale their text the
        // same way.
        label.setFontScale(GameResolution.UILeftWidth / 38f);
        updateSize(number);

        return label;
    }

    public Label getLabel() {
        return label;
    }

    /**
     * Sets the label to its preferred width minus 18 and its preferred height, then centres it at
     * half the group's width and a quarter of its height. Call it after every text change, because
     * the width depends on the digit count.
     */
    public void updateSize(int number) {
        if (number != 1 && number != 11) {
            label.setSize(label.getPrefWidth() - 18, label.getPrefHeight());
        } else label.setSize(label.getPrefWidth() - 18, label.getPrefHeight());

        label.setPosition(getWidth() / 2, getHeight() / 4, Align.center);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    /**
     * Parses the label text, so the text must always be a plain integer.
     */
    public int getStoneCount() {
        return Integer.parseInt(label.getText().toString());
    }

    /**
     * The count does not go below zero. For example, 1 becomes "0", and a further call leaves "0"
     * unchanged.
     */
    public void minusStoneCount() {
        if (getStoneCount() > 0) {
            label.setText(String.valueOf((Integer.parseInt(label.getText().toString()) - 1)));
            updateSize(Integer.valueOf(label.getText().toString()));
        }
    }

    /**
     * The count has no upper bound. For example, 9 becomes "10" and is re-centred for its wider
     * text.
     */
    public void plusStoneCount() {
        label.setText(String.valueOf(Integer.parseInt(label.getText().toString()) + 1));
        updateSize(Integer.valueOf(label.getText().toString()));
    }
}
