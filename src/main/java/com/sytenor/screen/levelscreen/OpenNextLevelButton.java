/*
 * A 900 by 100 yellow bar at the top-left of the UI area with the localized "open_next_level"
 * text; a tap plays the menu sound and asks the stage's OpenNextLevelMenu actor to draw itself.
 */
package com.sytenor.screen.levelscreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.screen.LevelScreen;
import com.sytenor.screen.menu.OpenNextLevelMenu;
import com.sytenor.utils.GameResolution;

public class OpenNextLevelButton extends Button{
	
	private Image background;
	private Label label;
	
	public OpenNextLevelButton() {
		// An empty ButtonStyle draws nothing, so the look comes from the background image.
		super(new ButtonStyle());
		setSize(900, 100);
		setPosition(0, GameResolution.FullHeightUI - getHeight());
		setName("OpenNextLevelButton");
		
		background = new Image(Sytenor.getSkin().getSprite("yellow"));
		background.setSize(getWidth(), getHeight());
		background.setPosition(0, 0);
		addActor(background);
		
		createLabel(Sytenor.getLanguageController().getString("open_next_level"));
		
		addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Looks up the menu by name on the LevelScreen stage, so that actor must be there
				// and be an OpenNextLevelMenu when the button is tapped.
				Sytenor.playSound("menu_sound");
				((OpenNextLevelMenu) LevelScreen.getStage().getRoot().findActor("OpenNextLevelMenu")).drawMenu();
			}
			
		});
	}

	private Label createLabel(String str) {
		BitmapFont font = Sytenor.getSkin().get("font", BitmapFont.class);	
		Label.LabelStyle style = new Label.LabelStyle(font, Color.WHITE);
		label  = new Label(str, style);
		addActor(label);

		label.setFontScale(1.9f);
		
		updateSize();
		
		return label;
	}

	public Label getLabel() {
		return label;
	}
	
	/**
	 * Re-measures and recentres the label; call it after changing the text via getLabel(), and
	 * only once createLabel has set label.
	 */
	public void updateSize() {
		label.setSize(label.getPrefWidth(), label.getPrefHeight());
		label.setPosition(getWidth()/2, getHeight()/2, Align.center);
	}
	
}
