/*
 * Builds a next button from child actors over an empty ButtonStyle. A red fill stretched to the
 * button sits under a play icon centred against the DeathMenuButton size constants.
 */
package com.sytenor.screen.menu;

import static com.sytenor.utils.GameResolution.DeathMenuButtonHeight;
import static com.sytenor.utils.GameResolution.DeathMenuButtonWidth;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.sytenor.Sytenor;

public class MenuNextButton extends Button {

	private Image background;
	private Image icon;

	public MenuNextButton() {
		super(new ButtonStyle());

		initBackground();
		initIcon();
	}

	private void initIcon() {
		Sprite spriteIcon = Sytenor.getSkin().getSprite("play_icon");
		icon = new Image(new SpriteDrawable(spriteIcon));
		// The icon is narrower than it is tall: W/3.083 by H/1.79. Centring by (W - w)/2 gives x
		// at about 0.34W.
		icon.setSize(DeathMenuButtonWidth / 3.083f, DeathMenuButtonHeight / 1.79f);
		icon.setPosition((DeathMenuButtonWidth - icon.getWidth()) / 2, (DeathMenuButtonHeight - icon.getHeight()) / 2);
		addActor(icon);
	}

	private void initBackground() {
		background = new Image(Sytenor.getSkin().getSprite("red"));
		background.setPosition(0, 0);
		background.setFillParent(true);
		addActor(background);
	}
}
