/*
 * Builds a retry button from child actors over an empty ButtonStyle. An orange fill stretched to
 * the button is drawn first, then a retry icon centred against the DeathMenuButton size constants.
 */
package com.sytenor.screen.menu;

import static com.sytenor.utils.GameResolution.DeathMenuButtonHeight;
import static com.sytenor.utils.GameResolution.DeathMenuButtonWidth;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.sytenor.Sytenor;

public class MenuRetryButton extends Button {

	private Image background;
	private Image icon;

	public MenuRetryButton() {
		super(new ButtonStyle());

		initBackground();
		initIcon();
	}

	private void initIcon() {
		Sprite spriteIcon = Sytenor.getSkin().getSprite("retry_icon");
		// The filter is set on the texture itself, so every region drawn from that texture is
		// smoothed the same way.
		spriteIcon.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		icon = new Image(new SpriteDrawable(spriteIcon));
		// The icon is W/1.79 by H/1.79. Centring by (W - w)/2 places it at about 0.22W and 0.22H,
		// which assumes the button really has that constant size.
		icon.setSize(DeathMenuButtonWidth / 1.79f, DeathMenuButtonHeight / 1.79f);
		icon.setPosition((DeathMenuButtonWidth - icon.getWidth()) / 2, (DeathMenuButtonHeight - icon.getHeight()) / 2);
		addActor(icon);
	}

	private void initBackground() {
		background = new Image(Sytenor.getSkin().getSprite("orange"));
		background.setPosition(0, 0);
		background.setFillParent(true);
		addActor(background);
	}
}
