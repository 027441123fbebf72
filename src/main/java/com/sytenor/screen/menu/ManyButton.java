/*
 * Overlay group that covers the full screen with a dim backdrop and a centred white panel holding
 * one localized message. It starts hidden. drawMenu shows it with the busy sound, and a click on
 * the backdrop calls myBack, which hides it with the menu sound. The panel is a sibling of the
 * backdrop and has no listener, so only clicks outside the panel close the overlay.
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

/**
 * Same overlay pattern as LowStartMenu: a dimmed backdrop that closes on click and a centred
 * panel, here with yellow text.
 */
public class ManyButton extends Group {

	public boolean menuOn = false;

	private Image background;
	private Table tableMax;

	public ManyButton() {
		setSize(FullWidth, FullHeight);
		setPosition(0, 0);
		// The name lets other code find this group with findActor.
		setName("ManyButton");

		background = new Image(Sytenor.getSkin().getSprite("black_66"));
		background.setPosition(0, 0);
		background.setSize(FullWidth, FullHeight);
		addActor(background);
		// Only clicks that hit the backdrop image reach this listener; clicks on the panel stop at
		// the table.
		background.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				myBack();
			}
		});

		tableMax = new Table();
		// The height fits a single-line message in every locale; only LowStartMenu grows it.
		tableMax.setSize(1100 + BorderSize * 4, 100 + BorderSize * 4);
		// The panel's centre is placed at the group's centre, (FullWidth/2, FullHeight/2).
		tableMax.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		tableMax.align(Align.center);

		Image tableBackground = new Image(Sytenor.getSkin().getSprite("white"));
		tableBackground.setSize(tableMax.getWidth(), tableMax.getHeight());
		tableBackground.setPosition(0, 0);
		// Added as a plain child, so it fills the panel behind the label cell without taking a
		// cell.
		tableMax.addActor(tableBackground);

		// The text area is 1100 × 100 once the 4·BorderSize padding is removed from each axis.
		tableMax.add(new TextLabelMenu(Sytenor.getLanguageController().getString("manu_button"), tableMax.getWidth() - BorderSize * 4, tableMax.getHeight() - BorderSize * 4, 1.8f, "yellow"))
				.size(tableMax.getWidth() - BorderSize * 4, tableMax.getHeight() - BorderSize * 4);

		this.addActor(tableMax);
		// Kept hidden until drawMenu is called.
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
