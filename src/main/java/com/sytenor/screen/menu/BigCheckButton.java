/*
 * Draws a button whose look comes entirely from child actors, because its style is empty: a red
 * backdrop filling the button, added first, and a big check icon centred over it. The icon's size
 * and placement come from the death-menu button dimensions rather than the button's actual size.
 */
package com.sytenor.screen.menu;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.sytenor.Sytenor;
import com.sytenor.utils.GameResolution;

public class BigCheckButton extends Button
{
	private Image background;
	private Image icon;
	
	public BigCheckButton()
	{
		super(new ButtonStyle());
		initBackground();
        initIcon();
	}
	
    private void initIcon()
    {
        Sprite spriteIcon = Sytenor.getSkin().getSprite("check_icon_big");
        icon = new Image(new SpriteDrawable(spriteIcon));
        
        // Height is button height / 1.79 and width is button width × 54/45 / 1.79, e.g. 150×90
        // gives about 100.6×50.3.
        icon.setSize(GameResolution.DeathMenuButtonWidth * 54f / 45f / 1.79f, GameResolution.DeathMenuButtonHeight/1.79f);
        // Centres using the constants, so the icon is centred only when the button is laid out at
        // DeathMenuButtonWidth × DeathMenuButtonHeight.
        icon.setPosition((GameResolution.DeathMenuButtonWidth - icon.getWidth()) / 2, (GameResolution.DeathMenuButtonHeight - icon.getHeight()) / 2);
        addActor(icon);
    }

    private void initBackground()
    {
        background = new Image(Sytenor.getSkin().getSprite("red"));
        background.setPosition(0, 0);
        background.setFillParent(true);
        addActor( background );
    }
}
