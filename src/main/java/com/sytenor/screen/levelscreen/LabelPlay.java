package com.sytenor.screen.levelscreen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.sytenor.utils.GameResolution;

public class LabelPlay extends Group{

	private SelectedLevelLabel selectedLevelLabel;
	private Play play;

	public LabelPlay() {
		setSize(750, 150);
		// Centred horizontally and placed one fifth of the way up the UI height.
		setPosition(GameResolution.FullWidthUI/2f, GameResolution.FullHeightUI / 5f, Align.center);
		
		selectedLevelLabel = new SelectedLevelLabel();
		play = new Play();

		addActor(selectedLevelLabel);
		// Added after selectedLevelLabel, so play is drawn on top of it and is hit first by touches.
		addActor(play);
	}
	
	public Actor getPlay() {
		return play;
	}

	public SelectedLevelLabel getLabel() {
		return selectedLevelLabel;
	}
	
}
