/*
 * The right-hand side panel of the game screen. Its constructor places it at UIRightPositionX,
 * adds the background, shadow, RightButtonInfo content, a hidden dark overlay and a
 * LevelPauseButton at its local origin, and then adds itself to GameScreen's stage. setBlack and
 * setUnBlack show and hide the overlay, and isDestroyMode reports a flag.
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
import com.sytenor.screen.scene2d.ui.button.info.RightButtonInfo;
import com.sytenor.utils.GamePosition;
import com.sytenor.utils.GameResolution;

public class RightButton extends Button {

	private boolean destroyMode = false;
	private Stage stage;
	private RightButtonInfo info;

	private Image black;
	
	
	
	public RightButton() {

		super(new ButtonStyle());
		// GameScreen's stage must already exist before this panel is constructed, because the
		// constructor ends by adding itself to it.
		this.stage = GameScreen.getStage();
		setName("RightButton");
		setPosition(GamePosition.UIRightPositionX,0);
		setSize(GameResolution.UIRightWidth, GameResolution.UIRightHeight);

		new UIBackground(Sytenor.getSkin().getSprite("white"), this);
		new UIShadow(this, 2);

		info = new RightButtonInfo(this);
		
		black = new Image(Sytenor.getSkin().getSprite("black_66"));
		// The overlay reaches BorderSize*2 past the panel's left edge, so it also darkens the
		// strip just outside the panel.
		black.setSize(getWidth() + GameResolution.BorderSize*2, getHeight());
		black.setPosition(-GameResolution.BorderSize*2, 0);
		black.setVisible(false);
		addActor(black);

		// Added after the overlay, so the pause timer is drawn above it and is not darkened.
		LevelPauseButton levelPauseButton = new LevelPauseButton();
		addActor(levelPauseButton);

		// Adding itself here means callers only need to construct the panel.
		stage.addActor(this); 

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		super.draw(batch, parentAlpha);

	}

	public boolean isDestroyMode() {
		return destroyMode;
	}

	private void changeMode() {
		if (destroyMode) {
			destroyMode = false;
		} else {
			destroyMode = true;
		}
	}
	
	public void setBlack(){
		black.setVisible(true);
	}
	public void setUnBlack(){
		black.setVisible(false);
	}
	
}
