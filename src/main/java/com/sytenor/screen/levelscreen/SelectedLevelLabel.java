/*
 * Group with a full-size skin image behind one white label scaled 3.5x. The label is sized from
 * its preferred size minus a per-level trim and centred in the group each time updateSize is
 * called.
 */
package com.sytenor.screen.levelscreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;

/**
 * A fixed 600x150 red bar holding the selected-level caption.
 */
public class SelectedLevelLabel extends Group{

	private Image leftBackground;
	private Label label;

	public SelectedLevelLabel() {
		setSize(600, 150);
		setPosition(0, 0);
		
		leftBackground = new Image(Sytenor.getSkin().getSprite("red"));
		leftBackground.setSize(getWidth(), getHeight());
		leftBackground.setPosition(0, 0);
		addActor(leftBackground);
			
		// The number given here only picks the trim; the text is still empty at this point.
		createLabel(1);
	}

	private Label createLabel(int num) {
		BitmapFont font = Sytenor.getSkin().get("font", BitmapFont.class);	
		Label.LabelStyle style = new Label.LabelStyle(font, Color.WHITE);
		// Starts empty, so this first sizing uses empty text. Callers set the text and then call
		// updateSize.
		label = new Label("", style);
		addActor(label);

		// The scale is set before sizing, so getPrefWidth and getPrefHeight already include the
		// 3.5x factor.
		label.setFontScale(3.5f);

		updateSize(num);
		
		// The label is also kept in the field that getLabel returns; the constructor ignores this
		// return value.
		return label;
	}

	public Label getLabel() {
		return label;
	}
	
	/**
	 * Call after every setText so the label is re-sized from its current text and stays centred.
	 * Levels 1 and 11 are trimmed by 32 units, all others by 15.
	 */
	public void updateSize(int num) {
		if(num == 1 || num == 11){
			label.setSize(label.getPrefWidth()-32, label.getPrefHeight());
		}else{
			label.setSize(label.getPrefWidth()-15, label.getPrefHeight());
		}
		// Align.center puts the label's centre at (300, 75), the middle of the 600x150 bar,
		// whatever width the trim left it.
		label.setPosition(getWidth()/2, getHeight()/2, Align.center);
	}
}
