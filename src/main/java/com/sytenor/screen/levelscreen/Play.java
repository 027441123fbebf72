/*
 * Builds a fixed 150-by-150 play button at (600, 0) from two child images: a blue backdrop that
 * fills it and a smaller icon centred on top. The button style is empty, so these images alone
 * give the button its look.
 */
package com.sytenor.screen.levelscreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;

public class Play extends Button {

    private Image background;
    private Image icon;

    public Play() {
        super(new ButtonStyle());
        this.setSize(150, 150);
        this.setPosition(600, 0);

        background = new Image(Sytenor.getSkin().getSprite("blue"));
        background.setPosition(0,0);
        background.setSize(getWidth(), getHeight());
        addActor(background);

        Sprite spr = Sytenor.getSkin().getSprite("play_icon");
        // Linear filtering is set on the whole texture behind the sprite, so any other sprite
        // packed on that texture is smoothed too.
        spr.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        icon = new Image(new SpriteDrawable(spr));
        // The icon is two-thirds of the button height, 150*2/3 = 100, and its width keeps a 91:140
        // ratio, 100*91/140 = 65. The next line centres it at (75, 75).
        icon.setSize(getHeight()*2/3*91/140, getHeight()*2/3);
        icon.setPosition(getWidth()/2, getHeight()/2, Align.center);
        addActor(icon);

    }
}
