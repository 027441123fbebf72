/*
 * Builds a speed-down button from child actors over an empty ButtonStyle. An orange fill stretched
 * to the button is drawn first. A speed icon is set toward the upper left, and a small down-arrow
 * icon sits in the lower-right slot at 0.8W, H/5. This is the same anchor the plus buttons use for
 * their "+1" label.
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

public class MenuSpeedMinusButton extends Button {

	private Image background;
	private Image icon;
	private Image downIcon;

	public MenuSpeedMinusButton() {
		super(new ButtonStyle());

		initBackground();
		initIcon();
		// The down icon is added last, so it draws over both the fill and the speed icon.
		initDownIcon();
	}

	private void initDownIcon() {
		Sprite spriteIcon = Sytenor.getSkin().getSprite("speed_down_icon");
		spriteIcon.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		downIcon = new Image(new SpriteDrawable(spriteIcon));
		// The height is H/4.5, and the width is W/4.5 scaled by 48/70, so the width is always the
		// smaller of the two scaled from the same base.
		downIcon.setSize((DeathMenuButtonWidth / 4.5f) * 48f / 70f, DeathMenuButtonHeight / 4.5f);
		downIcon.setPosition(DeathMenuButtonWidth * 0.8f, DeathMenuButtonHeight / 5, Align.center);
		addActor(downIcon);
	}

	private void initIcon() {
		Sprite speedIcon = Sytenor.getSkin().getSprite("speed_icon");
		speedIcon.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		icon = new Image(new SpriteDrawable(speedIcon));
		// The width is W/1.75, and the height is H/1.75 scaled by 125/161. With Align.center, the
		// centre lands at about 0.36W, 0.64H.
		icon.setSize(DeathMenuButtonWidth / 1.75f, (DeathMenuButtonHeight / 1.75f) * 125f / 161f);
		icon.setPosition(DeathMenuButtonWidth / 2.75f, DeathMenuButtonHeight * 0.6363636f, Align.center);
		addActor(icon);
	}

	private void initBackground() {
		background = new Image(Sytenor.getSkin().getSprite("orange"));
		background.setPosition(0, 0);
		background.setFillParent(true);
		addActor(background);
	}

	/**
	 * The scale of 8 is applied before the preferred size is read, so the size reflects the
	 * enlarged glyphs. The width is then trimmed by 14 before centring at 0.8W, H/5.
	 */
	private Label createLabel(String text) {

		BitmapFont font = Sytenor.getSkin().get("font", BitmapFont.class);
		Label.LabelStyle style = new Label.LabelStyle(font, Color.WHITE);
		Label label = new Label(text, style);
		label.setFontScale(8);
		label.setSize(label.getPrefWidth() - 14, label.getPrefHeight());
		label.setPosition(DeathMenuButtonWidth * 0.8f, DeathMenuButtonHeight / 5, Align.center);
		addActor(label);
		return label;
	}
}
