/*
 * Builds a button that shows a square icon centered on a solid colour block taken from the skin by
 * name, as used for the social network buttons.
 */
package com.sytenor.screen.menu;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;

/**
 * Кнопка соцсети: иконка на цветном фоне.
 *
 * @see SocialMenu
 */

public class SocialButton extends Button {
    public SocialButton(Sprite spr, float width, float height, String color) {
        super(new ButtonStyle());
        setSize(width, height);
        Image background = new Image(Sytenor.getSkin().getSprite(color));
        background.setPosition(0, 0);
        background.setSize(getWidth(), getHeight());
        addActor(background);
        align(Align.center);

        // Linear filtering keeps the icon smooth when it is scaled, and sizing it height by height
        // keeps it square whatever the button's width.
        spr.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Image img = new Image(spr);
        img.setSize(height, height);
        add(img).width(img.getWidth()).height(img.getHeight());
    }
}
