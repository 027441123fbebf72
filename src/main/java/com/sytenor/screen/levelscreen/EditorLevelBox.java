/*
 * Draws a small gray "edit" tab, 100 by 30, laid out on the same 300-unit horizontal grid as the
 * level boxes.
 */
package com.sytenor.screen.levelscreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;

public class EditorLevelBox  extends Group{

	public EditorLevelBox(final int num, int posX) { 
		setSize(100, 30);
		
		// y is 400 minus the height, 370, so the tab sits directly under a level box at the same
		// posX, which starts at y 400.
		setPosition(posX*300, 400-getHeight());

		Image colorImage = new Image(Sytenor.getSkin().getSprite("gray"));
		colorImage.setFillParent(true);
		addActor(colorImage);

		createLabel("edit");
	}

	private Label createLabel(String text) {
		BitmapFont font = Sytenor.getSkin().get("font", BitmapFont.class);	
		Label.LabelStyle style = new Label.LabelStyle(font, Color.WHITE);
		final Label label  = new Label(String.valueOf(text), style);
		addActor(label);

		label.setFontScale(4f);

		// The label is sized after scaling, so its preferred size reflects the 4x font.
		label.setSize(label.getPrefWidth()-11, label.getPrefHeight());
		label.setPosition(getWidth()/2, 2*getHeight()/4, Align.center);
		
		return label;
	}
	
	
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
	
	
}
