/*
 * A Background made from the skin sprite "background_space", which keeps the inherited sizing,
 * stage placement and drift.
 */
package com.sytenor.screen.scene2d.background;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.sytenor.Sytenor;

public class OrangeBackground extends Background {

	public OrangeBackground() {
		super(Sytenor.getSkin().getSprite("background_space"));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
}
