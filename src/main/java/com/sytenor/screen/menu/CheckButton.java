/*
 * A button whose empty style leaves all visuals to its children: a red image that fills the whole
 * button, then a check icon added on top. The icon is a quarter of the death-menu button height
 * tall, at a 110:92 width ratio, and is centred in a box half the button's width and height. For
 * example, a height of 184 gives a 55×46 icon.
 */
package com.sytenor.screen.menu;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.sytenor.Sytenor;
import com.sytenor.utils.GameResolution;

public class CheckButton extends Button{
	
	private Image background;	
	private Image icon;
	
		public CheckButton() {
			super(new ButtonStyle());
			initBackground();
			initIcon();

		}	

		
		private void initIcon() {
			Sprite spriteIcon = Sytenor.getSkin().getSprite("check_icon");
			icon = new Image(new SpriteDrawable(spriteIcon));
			icon.setSize(GameResolution.DeathMenuButtonHeight/2/2*110/92, GameResolution.DeathMenuButtonHeight/2/2);
			icon.setPosition((GameResolution.DeathMenuButtonWidth/2 - icon.getWidth())/2, (GameResolution.DeathMenuButtonHeight/2 - icon.getHeight())/2);
			addActor(icon);
		}
		
		private void initBackground() {
			background = new Image(Sytenor.getSkin().getSprite("red"));
			background.setPosition(0,0);
			background.setFillParent(true);
			addActor(background);
		}
			
	
}
