/*
 * A square play button, two cell heights on each side, that advances the tutorial: each click
 * plays the menu sound and calls nextPhase on the controller passed in. Its ButtonStyle is empty,
 * so its look comes from its child images, a red background under a centered play icon.
 */
package com.sytenor.tutorial;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.sytenor.Sytenor;
import com.sytenor.utils.GameResolution;

public class TutorialNextButton extends Button {
	private Image icon;
	private Image background;
	
	public TutorialNextButton(final TutorialController cont) {
		super(new ButtonStyle());
		setName("TutorialNextButton");
		
		setSize(GameResolution.CellHeight*2, GameResolution.CellHeight*2);
		initBackground();
		initIcon();
		
		this.addListener(new ClickListener(){
			   public void clicked(InputEvent event, float x, float y){
				   Sytenor.playSound("menu_sound");
				   cont.nextPhase();
			   }
		});
	}
	
	private void initIcon() {
		Sprite spriteIcon = Sytenor.getSkin().getSprite("play_icon");
		// The filter is set on the texture itself, so it applies to every sprite drawn from that
		// texture.
		spriteIcon.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		icon = new Image(new SpriteDrawable(spriteIcon));
		icon.setSize((GameResolution.CellHeight*2)/3.083f, (GameResolution.CellHeight*2)/1.79f);
		// Centers the icon by offsetting it by half the leftover space on each axis.
		icon.setPosition((GameResolution.CellHeight*2-icon.getWidth())/2,
				(GameResolution.CellHeight*2-icon.getHeight())/2);
		this.addActor(icon);
	}
	
	private void initBackground() {
		background = new Image(Sytenor.getSkin().getSprite("red"));
		background.setPosition(0, 0);
		background.setSize(GameResolution.CellHeight*2, GameResolution.CellHeight*2);
		this.addActor(background);
	}
}
