/*
 * Builds a close button from child actors over an empty ButtonStyle. A yellow fill stretched to
 * the button is drawn first, with a square cross icon centred above it.
 */
package com.sytenor.screen.menu;

import static com.sytenor.utils.ColorTextureCreater.rgba8888ToColor;
import static com.sytenor.utils.GameResolution.DeathMenuButtonHeight;
import static com.sytenor.utils.GameResolution.DeathMenuButtonWidth;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.sytenor.Sytenor;

public class MenuCrossButton extends Button {

	private Image background;
	private Image icon;

	public MenuCrossButton() {
		super(new ButtonStyle());

		initBackground();
		initIcon();
	}

	private void initIcon() {
		Sprite spriteIcon = Sytenor.getSkin().getSprite("cross_white");
		spriteIcon.setColor(rgba8888ToColor(0xFFFFFFFF));
		icon = new Image(new SpriteDrawable(spriteIcon));
		// Both sides are derived from the height, so the icon stays square. The x offset is still
		// centred against the width constant.
		icon.setSize(DeathMenuButtonHeight / 1.79f, DeathMenuButtonHeight / 1.79f);
		icon.setPosition((DeathMenuButtonWidth - icon.getWidth()) / 2, (DeathMenuButtonHeight - icon.getHeight()) / 2);
		addActor(icon);
	}

	private void initBackground() {
		background = new Image(Sytenor.getSkin().getSprite("yellow"));
		background.setPosition(0, 0);
		background.setFillParent(true);
		addActor(background);
	}
}
