/*
 * A button 100 wide with a height given by the caller, filled with a red backdrop and a 52.5 px
 * white cross icon centred on it; it adds no click listener itself.
 */
package com.sytenor.screen.multiplayerscreen;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;

public class DeleteButton extends Button {
	private Image background;
	private Image crossIcon;
	
	public DeleteButton(float height){
		super(new ButtonStyle());
		
		this.setHeight(height);
		this.setPosition(0,0);
		this.setWidth(100);
		
		background = new Image(Sytenor.getSkin().getSprite("red"));
		background.setSize(this.getWidth(), this.getHeight());
		background.setPosition(0,0);
		this.addActor(background);
		
		Sprite icon = Sytenor.getSkin().getSprite("cross_white");
		crossIcon = new Image(icon);	
		crossIcon.setSize(52.5f, 52.5f);
		crossIcon.setPosition(this.getWidth()/2, this.getHeight()/2, Align.center);
		
		this.addActor(crossIcon);
	}
}
