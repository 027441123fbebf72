/*
 * Builds the game screen's left panel and adds it to the GameScreen stage. The panel has a white
 * background with a shadow, the info content, a pause button and a hidden dark overlay. setBlack
 * and setUnBlack show and hide the overlay.
 */
package com.sytenor.screen.scene2d.ui.button;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sytenor.Sytenor;
import com.sytenor.screen.GameScreen;
import com.sytenor.screen.scene2d.ui.UIBackground;
import com.sytenor.screen.scene2d.ui.UIShadow;
import com.sytenor.screen.scene2d.ui.button.info.LeftButtonInfo;
import com.sytenor.utils.GameResolution;

public class LeftButton extends Button
{
	/**
	 * Read when the button is created, so the GameScreen stage must already exist at that point.
	 */
	private Stage stage = GameScreen.getStage();
	private LeftButtonInfo info;
	private Image black;

	public LeftButton()
	{
		super(new ButtonStyle());
		setName("LeftButton");
		setPosition(0, 0);
		setSize(GameResolution.UILeftWidth, GameResolution.UILeftHeight);
		new UIBackground(Sytenor.getSkin().getSprite("white"), this);
		new UIShadow(this, 1);
		info = new LeftButtonInfo(this);
		black = new Image(Sytenor.getSkin().getSprite("black_66"));
		black.setSize(this.getWidth() + GameResolution.BorderSize * 2, this.getHeight());
		black.setPosition(0, 0);
		black.setVisible(false);
		addActor(black);
		// Added after the overlay so it is drawn above it and stays visible when setBlack darkens
		// the panel.
		PauseButton pauseButton = new PauseButton();
		addActor(pauseButton);
		stage.addActor(this);
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);
	}

	public void setBlack()
	{
		black.setVisible(true);
	}

	public void setUnBlack()
	{
		black.setVisible(false);
	}
}
