/*
 * Stacks a black layer over a white one in a strip of LevelJointWidth by LevelJointHeight at
 * LevelJointPositionY; clearing the black layer reveals the white.
 */
package com.sytenor.screen.levelscreen;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sytenor.Sytenor;
import com.sytenor.utils.GamePosition;
import com.sytenor.utils.GameResolution;

public class LevelJoint  extends Group{

	private Image backgroundBlack;
	
	public LevelJoint() {
		setSize(GameResolution.LevelJointWidth, GameResolution.LevelJointHeight);
		setPosition(0, GamePosition.LevelJointPositionY);
		
		Image backgroundWhite = new Image(Sytenor.getSkin().getSprite("white"));
		backgroundWhite.setFillParent(true);
		addActor(backgroundWhite);
		// Added second so it draws over the white image.
		backgroundBlack = new Image(Sytenor.getSkin().getSprite("black"));
		backgroundBlack.setFillParent(true);
		addActor(backgroundBlack);
	}
	
	public void setInvisibilityBlack() {
		// Only the alpha changes, to zero; the black layer's RGB is kept.
		backgroundBlack.setColor(backgroundBlack.getColor().r, backgroundBlack.getColor().g, backgroundBlack.getColor().b, 0f);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
	}
}
