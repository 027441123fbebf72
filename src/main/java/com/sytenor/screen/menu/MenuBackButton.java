/*
 * Builds a back button whose look comes only from child actors, because the ButtonStyle passed up
 * has no drawables. A yellow fill stretched to the button sits under a centred back icon.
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

public class MenuBackButton extends Button {

	private Image background;
	private Image icon;

	public MenuBackButton() {
		super(new ButtonStyle());

		// The background is added first so that the icon added next draws over it.
		initBackground();
		initIcon();
	}

	/**
	 * Centring uses the DeathMenuButton constants, not the button's own size, so the button must
	 * be sized to match them. A width of W/1.79 puts x at about 0.22W. Linear filtering is set on
	 * the whole texture, so it also applies to other regions drawn from it.
	 */
	private void initIcon() {
		Sprite spriteIcon = Sytenor.getSkin().getSprite("back_icon");
		spriteIcon.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		icon = new Image(new SpriteDrawable(spriteIcon));
		icon.setSize(DeathMenuButtonWidth / 1.79f, DeathMenuButtonHeight / 2.05f);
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
