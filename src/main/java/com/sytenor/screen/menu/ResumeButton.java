/*
 * A pause-menu button drawn only through its children: a red background that fills the button and
 * a play icon centred on it.
 */
package com.sytenor.screen.menu;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.sytenor.Sytenor;
import com.sytenor.utils.GameResolution;

//кнопка продолжения игры в меню паузы
public class ResumeButton extends Button {
    private Image background;
    private Image icon;

    public ResumeButton() {
        // The empty ButtonStyle gives the button no drawable of its own. The background is added
        // first, so the icon draws on top.
        super(new ButtonStyle());
        initBackground();
        initIcon();
    }

    private void initIcon(){
        Sprite spriteIcon = Sytenor.getSkin().getSprite("play_icon");
        // This sets linear filtering on the whole texture, which affects every sprite that shares
        // it.
        spriteIcon.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        icon = new Image(new SpriteDrawable(spriteIcon));
        icon.setSize(GameResolution.DeathMenuButtonWidth/3.083f, GameResolution.DeathMenuButtonHeight/1.79f);
        // Centring uses DeathMenuButtonWidth and DeathMenuButtonHeight, so it holds only when the
        // button is laid out at those dimensions, as PauseMenu's cells do.
        icon.setPosition((GameResolution.DeathMenuButtonWidth-icon.getWidth())/2, (GameResolution.DeathMenuButtonHeight-icon.getHeight())/2);
        this.addActor(icon);
    }

    private void initBackground(){
        background = new Image(Sytenor.getSkin().getSprite("red"));
        background.setPosition(0, 0);
        background.setFillParent(true);
        this.addActor(background);
    }
}
