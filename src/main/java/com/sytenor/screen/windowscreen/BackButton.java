/*
 * A 150x150 button drawn from two child images, a dark square background and a centered back icon;
 * its ButtonStyle has no drawables. A click plays the menu sound, clears keyboard focus on the
 * button's stage and asks ScreenManager to switch to the window screen.
 */
package com.sytenor.screen.windowscreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.screen.ScreenManager;

public class BackButton extends Button {

    private Image background;
    private Image icon;

    public BackButton() {
        super(new ButtonStyle());
        this.setSize(150, 150);
        this.setPosition(0,0);

        background = new Image(Sytenor.getSkin().getSprite("dark_blue"));
        background.setPosition(0, 0);
        background.setSize(this.getWidth(), this.getHeight());
        this.addActor(background);

        Sprite spriteIcon = Sytenor.getSkin().getSprite("back_icon");
        // The filter is set on the whole texture behind the sprite, so every sprite sharing that
        // texture is also drawn with linear filtering when scaled.
        spriteIcon.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        icon = new Image(new SpriteDrawable(spriteIcon));
        // The icon is sized from the button height: 150/1.79 ≈ 83.8 wide by 150/2.05 ≈ 73.2 high.
        icon.setSize(this.getHeight()/1.79f, this.getHeight()/2.05f);
        icon.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
        this.addActor(icon);

        this.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Sytenor.playSound("menu_sound");
                // getStage() is non-null only while the button is on a stage; focus is cleared
                // before the switch so no actor keeps keyboard focus.
                getStage().setKeyboardFocus(null);
                ScreenManager.setWindowScreen();
            }
        });

    }
}
