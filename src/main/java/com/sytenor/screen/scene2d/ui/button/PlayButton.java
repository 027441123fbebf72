/*
 * A level-screen text button on MyButton, sized with the LevelScreenButton constants. Two copies
 * of the outline sprite fill the button, and the lower copy is tinted grey and moved down by
 * BorderSize. The label is centred, with dark text on a light grey substrate.
 */
package com.sytenor.screen.scene2d.ui.button;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sytenor.Sytenor;
import com.sytenor.utils.ColorTextureCreater;
import com.sytenor.utils.GameResolution;

public class PlayButton extends MyButton {


	public PlayButton(String text) {
		super();
		// The grey layer is added first so that it draws under the background, and the label,
		// added last, is drawn on top.
		initPreBackground();
		initBackground();
		initLabel(text, 0x181818FF, 0xccccccFF);
	}

	private void initPreBackground() {
		prebackground = new Image(Sytenor.getSkin().getSprite("contur_button"));
		prebackground.setColor(ColorTextureCreater.rgba8888ToColor(0xccccccFF));
		prebackground.setPosition(0, -GameResolution.BorderSize);
		prebackground.setFillParent(true);
		addActor(prebackground);

	}
	private void initBackground() {
		background = new Image(Sytenor.getSkin().getSprite("contur_button"));
		background.setPosition(0, 0);
		// With fill-parent set, the image takes the button's size when it is laid out, so any
		// later resize of the button carries over.
		background.setFillParent(true);
		addActor(background);
	}

	@Override
	protected Vector2 labelGetCenterPosition(){
		return new Vector2(getWidth() / 2f,getHeight() / 2f);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {

		super.draw(batch, parentAlpha);
	}

	@Override
	void initSize() {
		setSize(GameResolution.LevelScreenButtonWidth, GameResolution.LevelScreenButtonHeight);
	}

}
