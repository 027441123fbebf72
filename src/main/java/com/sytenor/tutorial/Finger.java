/*
 * Holds a thumb image that stays hidden until drawPosition places its top-left corner near a given
 * point and shows it.
 */
package com.sytenor.tutorial;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;

public class Finger extends Group {

	private Image finger;

	public Finger() {
		setName("Finger");

		setSize(135.3f, 198f);

		finger = new Image(Sytenor.getSkin().getSprite("thumb"));
		finger.setSize(135.3f, 198f);
		finger.setPosition(0 ,0);
		setVisible(false);
		addActor(finger);
	}

	public void drawPosition(float x,float y) {
		// For example, (100, 300) puts the top-left corner at (110, 295).
		setPosition(10 + x ,y - 5,Align.topLeft);
		setVisible(true);
	}

}
