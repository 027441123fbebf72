/*
 * A button at the origin of the left UI strip that opens the pause menu. It shows a dark
 * background sprite with a menu icon centred on it. A click while the button is enabled plays the
 * pause sound and calls PauseMenu.drawMenu.
 */
package com.sytenor.screen.scene2d.ui.button;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.screen.menu.PauseMenu;
import com.sytenor.utils.GameResolution;

public class PauseButton extends Button {

	public PauseButton() {
		super(new ButtonStyle());
		setSize(GameResolution.UILeftWidth, GameResolution.CellHeight);
		setPosition(0, 0);
		setName("PauseButton");

		Image background = new Image(Sytenor.getSkin().getSprite("dark_blue"));
		background.setPosition(0, 0);
		background.setSize(getWidth(), getHeight());
		addActor(background);
		
		Image icon = new Image(Sytenor.getSkin().getSprite("menu_icon"));
		// The icon is 4/9 of the button height, and its width is 113/90 of that height.
		icon.setSize(getHeight() *4/9f*113/90f,getHeight() *4/9f);
		icon.setPosition(getWidth()/2f, getHeight()/2f, Align.center);
		addActor(icon);

		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A disabled button ignores clicks completely, with no sound and no menu.
				if (!isDisabled()) {
					Sytenor.playSound("pause_sound");
					PauseMenu.drawMenu();
				}
			}
		});
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		super.draw(batch, parentAlpha);
	}

}
