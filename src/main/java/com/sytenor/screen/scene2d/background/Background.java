/*
 * A field-sized group that shows one sprite stretched to fill it, puts itself inside the root
 * actor named "BackgroundGroup", and drifts on an endless loop. The stage is read from GameScreen
 * when the fields are initialised, before the constructor body runs. The constructor sets the size
 * before initSprite because the image copies the group's size. addToStage is protected so
 * subclasses can place the group differently.
 */
package com.sytenor.screen.scene2d.background;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sytenor.screen.GameScreen;
import com.sytenor.utils.GameResolution;

public class Background extends Group {
	private Stage stage = GameScreen.getStage();
	private Image image;

	public Background(Sprite sprite) {
		setSize(GameResolution.GameFieldWidth, GameResolution.GameFieldHeight);
		setPosition(0, 0);
		initSprite(sprite);
		addToStage();
		addAction();
	}

	/**
	 * Three 8-second linear moves of (+40,0), (-20,+40) and (-20,-40) trace a triangle whose net
	 * shift is zero. Each 24-second cycle therefore ends where it started, and the endless repeat
	 * does not wander.
	 */
	private void addAction() {
		MoveByAction move1 = new MoveByAction();
		move1.setInterpolation(Interpolation.linear);
		move1.setDuration(8);
		move1.setAmountX(+40);
		
		MoveByAction move2 = new MoveByAction();
		move2.setInterpolation(Interpolation.linear);
		move2.setDuration(8);
		move2.setAmountX(-20);
		move2.setAmountY(40);
		
	
		MoveByAction move3 = new MoveByAction();
		move3.setInterpolation(Interpolation.linear);
		move3.setDuration(8);
		move3.setAmountX(-20);
		move3.setAmountY(-40);

		this.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(move1,move2,move3)));
		
	}

	private void initSprite(Sprite sprite) {
		image = new Image(sprite);
		image.setPosition(0, 0);
		image.setSize(this.getWidth(), this.getHeight());
		this.addActor(image);

	}

	/**
	 * Expects an actor named "BackgroundGroup" under the root; findActor returns null when none is
	 * found.
	 */
	protected void addToStage() {
		Group group = stage.getRoot().findActor("BackgroundGroup");
		group.addActor(this);
	}

	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

}
