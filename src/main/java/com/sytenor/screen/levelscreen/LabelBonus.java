/*
 * Shows a 300 by 100 orange panel with the localized "bonus" text in the top-right corner of the
 * UI area; tapping it plays the menu sound and switches the game screen to a Level built with 1000
 * and true.
 */
package com.sytenor.screen.levelscreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.level.Level;
import com.sytenor.screen.ScreenManager;
import com.sytenor.utils.GameResolution;

public class LabelBonus  extends Group{

	public LabelBonus() { 
		setSize(300, 100);
		// Subtracting the size puts the panel's top-right corner exactly on the UI area's
		// top-right corner.
		setPosition(GameResolution.FullWidthUI - getWidth(), GameResolution.FullHeightUI - getHeight());
		
		Image leftBackground = new Image(Sytenor.getSkin().getSprite("orange"));
		leftBackground.setSize(getWidth(), getHeight());
		leftBackground.setPosition(0, 0);
		addActor(leftBackground);
			
		Label label  = createLabel(Sytenor.getLanguageController().getString("bonus"), 1.9f);
		addActor(label);

		// The listener is on the group, so a tap on the background or the text reaches it.
		this.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				Sytenor.playSound("menu_sound");
				ScreenManager.setGameScreen(new Level(1000, true));
			}

		});
		
	}

    private Label createLabel(String text, float scale) {
		BitmapFont font = Sytenor.getSkin().get("font", BitmapFont.class);	
		Label.LabelStyle style = new Label.LabelStyle(font, Color.WHITE);
		Label label = new Label(text, style);
		label.setWidth(getWidth());
		label.setWrap(true);		
		label.setFontScale(scale);	
		label.setAlignment(Align.center);
		// Height is taken after wrapping and scaling are set, so it fits the wrapped text at 1.9x.
		label.setHeight(label.getMinHeight());
		
		label.setPosition(getWidth()/2, getHeight()/2, Align.center);
		
		return label;
	}
}
