/*
 * Builds one tile of the level strip: a 100 by 200 coloured block at posX*300, y 400; when the
 * level is open it adds the level number near the top and, from the "stars" preferences keyed by
 * the level number, a star icon filling the lower half.
 */
package com.sytenor.screen.levelscreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;

public class LevelBox  extends Group{

	public LevelBox(int num, int posX, boolean isOpen) { 
		setSize(100, 200);
		
		setPosition(posX*300, 400);

		Image colorImage = null;
		// Colours repeat every five levels; level 7 gives 7%5 = 2 and the orange sprite.
		switch (num%5) {
		case 0:
			colorImage = new Image(Sytenor.getSkin().getSprite("blue"));
			break;
		case 1:
			colorImage = new Image(Sytenor.getSkin().getSprite("yellow"));
			break;
		case 2:
			colorImage = new Image(Sytenor.getSkin().getSprite("orange"));
			break;
		case 3:
			colorImage = new Image(Sytenor.getSkin().getSprite("red"));
			break;
		case 4:
			colorImage = new Image(Sytenor.getSkin().getSprite("dark_blue"));
			break;
		}
		colorImage.setFillParent(true);
		addActor(colorImage);

		if (isOpen) {
			createLabel(num);
			Image starsIcon = null;
			Preferences prefs = Gdx.app.getPreferences("stars");		
			int starsCount = prefs.getInteger(String.valueOf(num), 0);		
			// Only 1, 2 or 3 stars have an icon; 0 (the default when nothing is saved) or any
			// other value leaves starsIcon null and nothing is added.
			switch (starsCount) {
			case 1: starsIcon = new Image(Sytenor.getSkin().getSprite("1_stars_icon")); break;
			case 2: starsIcon = new Image(Sytenor.getSkin().getSprite("2_stars_icon")); break;
			case 3: starsIcon = new Image(Sytenor.getSkin().getSprite("3_stars_icon")); break;
			}
			if (starsIcon != null) {
				starsIcon.setSize(100, 100);
				starsIcon.setPosition(0, 0);
				addActor(starsIcon);
			}
		}

	}

	private Label createLabel(int num) {
		BitmapFont font = Sytenor.getSkin().get("font", BitmapFont.class);	
		Label.LabelStyle style = new Label.LabelStyle(font, Color.WHITE);

		Label label;
		// Level 0 is labelled "t" rather than a number.
		if (num == 0) {
			label = new Label("t", style);
		} else {
			label = new Label(String.valueOf(num), style);
		}
		addActor(label);

		label.setFontScale(2.3f);

		if(num == 1 || num == 11){
			label.setSize(label.getPrefWidth() - 9, label.getPrefHeight());
		}else{
			label.setSize(label.getPrefWidth() - 9, label.getPrefHeight());
		}
		// Centred at three quarters of the height, 150 on a 200-high box, above the star area.
		label.setPosition(getWidth()/2, 3*getHeight()/4, Align.center);
		
		return label;
	}
	

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
}
