/*
 * Builds a 150x150 button named "VkButton" from a coloured background and a social icon, each
 * stretched over the whole button. No click listener is added here, so whoever creates it must
 * attach any behaviour; the name lets the button be found among a group's actors.
 */
package com.sytenor.screen.windowscreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;

public class VkButton extends Button {

	private Image background;
	private Image icon;

	public VkButton() {
		super(new ButtonStyle());

		setSize(150f, 150f);
		setName("VkButton");

		background = new Image(Sytenor.getSkin().getSprite("vk_color"));
		background.setPosition(0, 0);
		background.setSize(getWidth(), getHeight());
		addActor(background);

		Sprite sprite = Sytenor.getSkin().getSprite("vk_social");
		sprite.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		icon = new Image(new SpriteDrawable(sprite));
		icon.setSize(getWidth(), getHeight());
		// The icon is the same size as the button, so centring it leaves it at (0, 0).
		icon.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
		addActor(icon);

	}

}
