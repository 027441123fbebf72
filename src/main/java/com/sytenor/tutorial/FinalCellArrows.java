/*
 * Group of three arrow images at fixed points inside a 300x200 area, each tinted with the same hex
 * colour and given an endless back-and-forth move. One constructor pass sets each arrow's size,
 * origin, centred position and rotation. It then adds a looping pair of MoveBy actions to each
 * arrow, so the arrows animate as soon as the group acts.
 */
package com.sytenor.tutorial;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.utils.ColorTextureCreater;

/**
 * Three red tutorial arrows in a 300x200 group. Each is rotated a further 90 degrees and bobs 10
 * units along its own axis.
 */
public class FinalCellArrows extends Group {

	private Image arrow1;
	private Image arrow2;
	private Image arrow3;

	public FinalCellArrows() {
		setName("FinalCellArrows");

		setSize(300, 200);

		arrow1 = new Image(Sytenor.getSkin().getSprite("tutorial_arrow"));
		// RGBA8888 hex colour, shared by every arrow.
		arrow1.setColor(ColorTextureCreater.rgba8888ToColor(0xdd2323ff));
		arrow1.setSize(26f, 52f);
		// arrow1 is not rotated, so it needs no centred origin; setPosition with Align.center uses
		// its size, not its origin.
		arrow1.setPosition(70f, 150f, Align.center);
		addActor(arrow1);

		arrow2 = new Image(Sytenor.getSkin().getSprite("tutorial_arrow"));
		arrow2.setColor(ColorTextureCreater.rgba8888ToColor(0xdd2323ff));
		arrow2.setSize(26f, 52f);
		// Rotating about the centre keeps the arrow on the point that setPosition centred it on.
		arrow2.setOrigin(arrow2.getWidth() / 2f, arrow2.getHeight() / 2f);
		// The centres are arrow1 (70,150), arrow2 (150,70) and arrow3 (230,150), so arrows 1 and 3
		// mirror each other about x = 150 and arrow2 sits between them, lower down.
		arrow2.setPosition(150f, 70f, Align.center);
		arrow2.rotateBy(90f);
		addActor(arrow2);

		arrow3 = new Image(Sytenor.getSkin().getSprite("tutorial_arrow"));
		arrow3.setColor(ColorTextureCreater.rgba8888ToColor(0xdd2323ff));
		arrow3.setSize(26f, 52f);
		arrow3.setOrigin(arrow3.getWidth() / 2f, arrow3.getHeight() / 2f);
		arrow3.setPosition(230f, 150f, Align.center);
		// Turned 180 degrees, this arrow points the opposite way to arrow1.
		arrow3.rotateBy(180f);
		addActor(arrow3);

		// arrow1 動き
		MoveByAction action1 = new MoveByAction();
		action1.setDuration(0.3f);
		// MoveBy shifts the position, the bottom-left corner, so the whole image slides 10 units
		// right over 0.3 s.
		action1.setAmountX(10f);
		action1.setInterpolation(Interpolation.linear);

		MoveByAction action2 = new MoveByAction();
		action2.setDuration(0.3f);
		action2.setAmountX(-10f);
		action2.setInterpolation(Interpolation.linear);

		// Repeat count -1 loops forever. Each 0.6 s cycle moves +10 then -10, so the arrow never
		// drifts.
		arrow1.addAction(Actions.repeat(-1, Actions.sequence(action1, action2)));

		// arrow2 動き
		MoveByAction actionA = new MoveByAction();
		actionA.setDuration(0.3f);
		// This arrow is rotated 90 degrees, so it bobs vertically instead of horizontally.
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
		// arrow3 faces the other way, so it moves left first, mirroring arrow1's first step.
		actionC.setAmountX(-10f);
		actionC.setInterpolation(Interpolation.linear);

		MoveByAction actionD = new MoveByAction();
		actionD.setDuration(0.3f);
		actionD.setAmountX(10f);
		actionD.setInterpolation(Interpolation.linear);

		// All three loops start together and last 0.6 s each, so the arrows stay in step.
		arrow3.addAction(Actions.repeat(-1, Actions.sequence(actionC, actionD)));
	}

}
