/*
 * Builds a full-screen modal notice: a dimmed backdrop over the whole game area, with a white box
 * centred on it that holds a localized message. The group starts hidden. drawMenu plays a sound
 * and shows it, and myBack plays another sound and hides it. A click on the backdrop outside the
 * box calls myBack.
 */
package com.sytenor.screen.menu;

import static com.sytenor.utils.GameResolution.BorderSize;
import static com.sytenor.utils.GameResolution.FullHeight;
import static com.sytenor.utils.GameResolution.FullWidth;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;

import java.util.Locale;

public class LowStartMenu extends Group {

	public boolean menuOn = false;

	private Image background;
	private Table tableMax;

	public LowStartMenu() {
		setSize(FullWidth, FullHeight);
		setPosition(0, 0);
		setName("LowStartMenu");

		background = new Image(Sytenor.getSkin().getSprite("black_66"));
		background.setPosition(0, 0);
		background.setSize(FullWidth, FullHeight);
		addActor(background);
		// Only the backdrop has a click listener. The box is a sibling drawn above it, so a press
		// on the box lands there and does not close the notice.
		background.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				myBack();
			}
		});

		tableMax = new Table();
		// A Russian default locale gets a taller box (150 rather than 100 before borders) to fit a
		// message made of two strings joined by a newline.
		if (Locale.getDefault().getISO3Language().equals("rus")) {
			tableMax.setSize(1100 + BorderSize * 4, 150 + BorderSize * 4);
		} else {
			tableMax.setSize(1100 + BorderSize * 4, 100 + BorderSize * 4);
		}
		tableMax.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		tableMax.align(Align.center);

		// This image is added with addActor rather than as a cell, so the table layout ignores it.
		// Because it is added before the label, it is drawn beneath it.
		Image tableBackground = new Image(Sytenor.getSkin().getSprite("white"));
		tableBackground.setSize(tableMax.getWidth(), tableMax.getHeight());
		tableBackground.setPosition(0, 0);
		tableMax.addActor(tableBackground);

		if (Locale.getDefault().getISO3Language().equals("rus")) {
			// The label cell is the box minus four border widths on each axis, so it is 1100 by
			// 150 for Russian and 1100 by 100 otherwise.
			tableMax.add(new TextLabelMenu(Sytenor.getLanguageController().getString("low_start1") + "\n" + Sytenor.getLanguageController().getString("low_start2"), tableMax.getWidth() - BorderSize * 4,
					tableMax.getHeight() - BorderSize * 4, 1.8f, "dark_blue")).size(tableMax.getWidth() - BorderSize * 4, tableMax.getHeight() - BorderSize * 4);
		} else {
			tableMax.add(new TextLabelMenu(Sytenor.getLanguageController().getString("low_start"), tableMax.getWidth() - BorderSize * 4, tableMax.getHeight() - BorderSize * 4, 1.8f, "dark_blue"))
					.size(tableMax.getWidth() - BorderSize * 4, tableMax.getHeight() - BorderSize * 4);
		}
		this.addActor(tableMax);

		setVisible(false);
	}

	public void drawMenu() {
		Sytenor.playSound("busy_sound");
		this.setVisible(true);
	}

	public void myBack() {
		Sytenor.playSound("menu_sound");
		this.setVisible(false);
	}

}
