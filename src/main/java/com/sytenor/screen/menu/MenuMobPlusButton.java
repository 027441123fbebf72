/*
 * Builds a "+1" button from child actors over an empty ButtonStyle. A blue fill stretched to the
 * button sits at the bottom, a mob icon is set toward the upper left, and a white "+1" label is
 * set in the lower-right corner. They are added in that order, so each draws over the one before.
 */
package com.sytenor.screen.menu;

import static com.sytenor.utils.GameResolution.DeathMenuButtonHeight;
import static com.sytenor.utils.GameResolution.DeathMenuButtonWidth;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;

public class MenuMobPlusButton extends Button {

	private Image background;
	private Image icon;

	public MenuMobPlusButton() {
		super(new ButtonStyle());

		initBackground();
		initIcon();
		createLabel("+1");
	}

	private void initIcon() {
		Sprite spriteIcon = Sytenor.getSkin().getSprite("mob_simple");
		spriteIcon.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		icon = new Image(new SpriteDrawable(spriteIcon));
		icon.setSize(DeathMenuButtonWidth / 1.75f, DeathMenuButtonHeight / 1.75f);
		// With Align.center, the icon's centre is placed at about 0.36W across and 0.64H up.
		icon.setPosition(DeathMenuButtonWidth / 2.75f, DeathMenuButtonHeight * 0.6363636f, Align.center);
		addActor(icon);
	}

	private void initBackground() {
		background = new Image(Sytenor.getSkin().getSprite("blue"));
		background.setPosition(0, 0);
		background.setFillParent(true);
		addActor(background);
	}

	/**
	 * The font scale is set before the preferred size is read, so the size reflects the 2x glyphs.
	 * The width is then trimmed by 6 before centring the label at 0.8W, H/5.
	 */
	private Label createLabel(String text) {

		BitmapFont font = Sytenor.getSkin().get("font", BitmapFont.class);
		Label.LabelStyle style = new Label.LabelStyle(font, Color.WHITE);
		Label label = new Label(text, style);
		label.setFontScale(2);
		label.setSize(label.getPrefWidth() - 6, label.getPrefHeight());
		label.setPosition(DeathMenuButtonWidth * 0.8f, DeathMenuButtonHeight / 5, Align.center);
		addActor(label);
		return label;
	}
}
