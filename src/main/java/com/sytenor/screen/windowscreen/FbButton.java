/*
 * A 150x150 button named "FbButton", made of a colored background with a social icon of the same
 * size laid over it; it adds no click listener of its own.
 */
package com.sytenor.screen.windowscreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;

public class FbButton extends Button {

    private Image background;
    private Image icon;

    public FbButton() {
        super(new ButtonStyle());
        this.setSize(150, 150);
        this.setName("FbButton");

        background = new Image(Sytenor.getSkin().getSprite("fb_color"));
        background.setPosition(0,0);
        background.setSize(this.getWidth(), this.getHeight());
        this.addActor(background);

        Sprite spriteIcon = Sytenor.getSkin().getSprite("fb_social");
        // Linear filtering on the shared texture smooths the icon when it is scaled to the button
        // size.
        spriteIcon.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        icon = new Image(new SpriteDrawable(spriteIcon));
        icon.setSize(this.getWidth(), this.getHeight());
        // Because the icon is as large as the button, centering it puts it at 0,0, where it covers
        // the background.
        icon.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
        this.addActor(icon);
    }
}
