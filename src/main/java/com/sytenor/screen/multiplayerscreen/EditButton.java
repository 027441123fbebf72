/*
 * A button 100 wide with a height given by the caller, filled with a yellow backdrop and a 52.5 px
 * edit icon centred on it; it adds no click listener itself.
 */
package com.sytenor.screen.multiplayerscreen;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;

public class EditButton extends Button {
	private Image background;
	private Image editIcon;
	
	public EditButton(float height){
		super(new ButtonStyle());
		
		this.setHeight(height);
		this.setPosition(0,0);
		this.setWidth(100);
		
		background = new Image(Sytenor.getSkin().getSprite("yellow"));
		background.setSize(this.getWidth(), this.getHeight());
		background.setPosition(0,0);
		this.addActor(background);

		Sprite icon = Sytenor.getSkin().getSprite("edit_icon");
		editIcon = new Image(icon);	
		editIcon.setSize(52.5f, 52.5f);
		editIcon.setPosition(this.getWidth()/2, this.getHeight()/2, Align.center);
		
		this.addActor(editIcon);
	}
}
