/*
 * Group sized to the RightButtonInfo label on the GameScreen stage, with one arrow outside each
 * side. The arrows are rotated 0, 90, 180 and 270 degrees, and each loops a 10-unit bob along its
 * own axis. The constructor reads the label once, places and animates the arrows, and hides the
 * group. The group's own position is never set here, so it stays where the caller places it.
 */
package com.sytenor.tutorial;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.screen.GameScreen;
import com.sytenor.screen.scene2d.ui.button.info.RightButtonInfo;
import com.sytenor.utils.ColorTextureCreater;

/**
 * Four arrows, one 30 units outside each side of the RightButtonInfo label, bobbing like FinalCellArrows.
 * The group starts hidden.
 */
public class StoneCountArrows extends Group {

	private Image arrow1;
	private Image arrow2;
	private Image arrow3;
	private Image arrow4;

	public StoneCountArrows() {
		setName("StoneCountArrows");

		// An actor named "RightButtonInfo" must already be on the GameScreen stage. Otherwise
		// findActor gives null and getLabel throws.
		RightButtonInfo rbi = ((RightButtonInfo) GameScreen.getStage().getRoot().findActor("RightButtonInfo"));
		// The label's size is copied once, so later label resizes do not move the arrows.
		setSize(rbi.getLabel().getWidth(), rbi.getLabel().getHeight());

		arrow1 = new Image(Sytenor.getSkin().getSprite("tutorial_arrow"));
		arrow1.setColor(ColorTextureCreater.rgba8888ToColor(0xdd2323ff));
		arrow1.setSize(26f, 52f);
		// For a 200x50 label the arrow centres are left (-30,25), bottom (100,-30), right (230,25)
		// and top (100,80).
		arrow1.setPosition(-30f, getHeight() / 2f, Align.center);
		addActor(arrow1);

		arrow2 = new Image(Sytenor.getSkin().getSprite("tutorial_arrow"));
		arrow2.setColor(ColorTextureCreater.rgba8888ToColor(0xdd2323ff));
		arrow2.setSize(26f, 52f);
		arrow2.setOrigin(arrow2.getWidth() / 2f, arrow2.getHeight() / 2f);
		// Centred at (width/2, -30), just below the label, and turned 90 degrees about its centre.
		arrow2.setPosition((getWidth() / 2f), -30f, Align.center);
		arrow2.rotateBy(90f);
		addActor(arrow2);

		arrow3 = new Image(Sytenor.getSkin().getSprite("tutorial_arrow"));
		arrow3.setColor(ColorTextureCreater.rgba8888ToColor(0xdd2323ff));
		arrow3.setSize(26f, 52f);
		arrow3.setOrigin(arrow3.getWidth() / 2f, arrow3.getHeight() / 2f);
		// The right side mirrors arrow1, at width + 30 instead of -30, and is turned 180 degrees.
		arrow3.setPosition(getWidth() + 30f, (getHeight() / 2f), Align.center);
		arrow3.rotateBy(180f);
		addActor(arrow3);

		arrow4 = new Image(Sytenor.getSkin().getSprite("tutorial_arrow"));
		arrow4.setColor(ColorTextureCreater.rgba8888ToColor(0xdd2323ff));
		arrow4.setSize(26f, 52f);
		arrow4.setOrigin(arrow4.getWidth() / 2f, arrow4.getHeight() / 2f);
		arrow4.setPosition((getWidth() / 2f), getHeight() + 30f, Align.center);
		// Turned 270 degrees, this arrow points the opposite way to arrow2.
		arrow4.rotateBy(270f);
		addActor(arrow4);

		// arrow1 動き
		MoveByAction action1 = new MoveByAction();
		action1.setDuration(0.3f);
		// arrow1 is on the left, so +10 on x moves it toward the label first.
		action1.setAmountX(10f);
		action1.setInterpolation(Interpolation.linear);

		MoveByAction action2 = new MoveByAction();
		action2.setDuration(0.3f);
		action2.setAmountX(-10f);
		action2.setInterpolation(Interpolation.linear);

		arrow1.addAction(Actions.repeat(-1, Actions.sequence(action1, action2)));

		// arrow2 動き
		MoveByAction actionA = new MoveByAction();
		actionA.setDuration(0.3f);
		// arrow2 is below the label, so +10 on y moves it toward the label first.
		actionA.setAmountY(10f);
		actionA.setInterpolation(Interpolation.linear);

		MoveByAction actionB = new MoveByAction();
		actionB.setDuration(0.3f);
		actionB.setAmountY(-10f);
		actionB.setInterpolation(Interpolation.linear);

		arrow2.addAction(Actions.repeat(-1, Actions.sequence(actionA, actionB)));

		// arrow3 動き
		MoveByAction actionC = new MoveByAction();
		actionC.setDuration(0.3f);
		// arrow3 is on the right, so -10 on x is also a step toward the label, in time with
		// arrow1.
		actionC.setAmountX(-10f);
		actionC.setInterpolation(Interpolation.linear);

		MoveByAction actionD = new MoveByAction();
		actionD.setDuration(0.3f);
		actionD.setAmountX(10f);
		actionD.setInterpolation(Interpolation.linear);

		arrow3.addAction(Actions.repeat(-1, Actions.sequence(actionC, actionD)));

		// arrow4 動き
		MoveByAction actionE = new MoveByAction();
		actionE.setDuration(0.3f);
		// This arrow moves down first, the mirror of arrow2, so both bob toward and away from the
		// label together.
		actionE.setAmountY(-10f);
		actionE.setInterpolation(Interpolation.linear);

		MoveByAction actionF = new MoveByAction();
		actionF.setDuration(0.3f);
		actionF.setAmountY(10f);
		actionF.setInterpolation(Interpolation.linear);

		// All four loops last 0.6 s and start in the same constructor, so every arrow comes
		// closest to the label at the same moment.
		arrow4.addAction(Actions.repeat(-1, Actions.sequence(actionE, actionF)));

		// Hidden until another part of the tutorial shows it.
		setVisible(false);
	}

}
