/*
 * Button built from an empty ButtonStyle, so its look comes only from its two child images. A
 * click always opens the editor screen with null as the argument.
 */
package com.sytenor.screen.multiplayerscreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.screen.ScreenManager;

/**
 * Plain add row, 1100 wide: no sound, name or hint, but the same editor call on click.
 */
public class PlainAddButton extends Button {
	private Image background;
	private Image plus;
	
	public PlainAddButton(){
		// An empty style gives the button no drawables of its own.
		super(new ButtonStyle());
		
		this.setHeight(200);
		this.setWidth(1100);
		this.setPosition(0,0);
		
		background = new Image(Sytenor.getSkin().getSprite("orange"));
		background.setSize(this.getWidth(), this.getHeight());
		background.setPosition(0,0);
		this.addActor(background);
		
		plus = new Image(Sytenor.getSkin().getSprite("add_icon"));
		// The icon is 100x100, half the 200 height on both sides, centred at (550, 100).
		plus.setSize(this.getHeight()/2,this.getHeight()/2);
		plus.setPosition(this.getWidth()/2, this.getHeight()/2, Align.center);
		this.addActor(plus);
	  	
	  	addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {		
				// Runs on every click; the button is never disabled here.
				ScreenManager.setEditorScreen(null);
			}
		});
	}
}
