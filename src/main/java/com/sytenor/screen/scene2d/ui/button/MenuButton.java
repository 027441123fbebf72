/*
 * A menu text button built on MyButton and sized with the death menu constants. A grey copy of the
 * outline sprite sits BorderSize below a lighter copy, and while the button is pressed
 * MyButton.draw drops the lighter layer onto it. The label is centred, with dark text on a white
 * substrate.
 */
package com.sytenor.screen.scene2d.ui.button;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sytenor.Sytenor;
import com.sytenor.utils.ColorTextureCreater;
import com.sytenor.utils.GameResolution;

public class MenuButton extends MyButton {


	public MenuButton(String text) {
		super();
		// Order of addition sets the draw order: the grey copy is added first and lies under the
		// light one, and the label is added last and lies on top of both.
		initPreBackground();
		initBackground();
		initLabel(text, 0x181818FF, 0xFfFfFfFf);
	}

	private void initPreBackground() {
		prebackground = new Image(Sytenor.getSkin().getSprite("contur_menu_button"));
		prebackground.setColor(ColorTextureCreater.rgba8888ToColor(0xccccccFF));
		prebackground.setPosition(0, -GameResolution.BorderSize);
		prebackground.setFillParent(true);
		addActor(prebackground);

	}
	private void initBackground() {
		background = new Image(Sytenor.getSkin().getSprite("contur_menu_button"));
		background.setColor(ColorTextureCreater.rgba8888ToColor(0xeeeeeeFF));
		background.setPosition(0, 0);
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
		// Called from the MyButton constructor before this class's own constructor body runs, so
		// the layers created afterwards already see the final size.
		setSize(GameResolution.DeathMenuButtonWidth, GameResolution.DeathMenuButtonHeight);
	}

}
