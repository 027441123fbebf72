/*
 * A 150 by 150 button made of a yellow skin sprite background with the "refresh" sprite centred on
 * top; the empty ButtonStyle leaves all drawing to these two child images.
 */
package com.sytenor.screen.multiplayerscreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;

public class RefreshButton extends Button {

    private Image background;
    private Image icon;

    public RefreshButton () {
        super(new ButtonStyle());

        this.setSize(150,150);
        this.setName("RefreshButton");

        this.background = new Image(Sytenor.getSkin().getSprite("yellow"));
        background.setPosition(0,0);
        background.setSize(this.getWidth(), this.getHeight());
        addActor(background);

        Sprite sprite = Sytenor.getSkin().getSprite("refresh");
        // The filter is set on the sprite's texture, so it applies to every sprite drawn from that
        // same texture.
        sprite.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        icon = new Image(new SpriteDrawable(sprite));
        // Keeps the sprite's aspect ratio at a height of 100: a 64 by 32 sprite gives 2 × 100 =
        // 200 wide.
        icon.setSize((sprite.getWidth() / sprite.getHeight()) * 100f,100);
        icon.setPosition(this.getWidth()/2, this.getHeight()/2, Align.center);
        addActor(icon);
    }

}
