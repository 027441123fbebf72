/*
 * A hidden full-screen overlay group that shows a connection-check message in a white box over a
 * dimmed backdrop. drawMenu plays a sound and shows the overlay. It also resets the window
 * screen's input and re-enables the single and multi buttons, clearing the multi button's waiting
 * state. Clicking the backdrop hides the overlay again.
 */
package com.sytenor.screen.menu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.screen.WindowScreen;
import com.sytenor.screen.windowscreen.MultiButton;
import com.sytenor.screen.windowscreen.SingleButton;
import com.sytenor.utils.GameResolution;

public class CheckConnectionMenu extends Group {

	public  boolean menuOn = false;
	
	private Table tableMax;
	private Image background;

	public CheckConnectionMenu() {
		setSize(GameResolution.FullWidthUI, GameResolution.FullHeightUI);
		setPosition(0, 0);
		setName("CheckConnectionMenu");

		createBackground();

		tableMax = new Table();

		// Centred on the group; the label cell is 4×BorderSize smaller in each dimension, which
		// leaves a white frame of 2×BorderSize on every side.
		tableMax.setSize(1200+GameResolution.BorderSize*4, 100+GameResolution.BorderSize*4);

		tableMax.setPosition(getWidth() / 2,
				getHeight() / 2, Align.center);

		tableMax.align(Align.center);

		// This local image, not the field, is the white box drawn behind the message, sized to the
		// whole table.
		Image background = new Image(Sytenor.getSkin().getSprite("white"));
		background.setSize(tableMax.getWidth(), tableMax.getHeight());
		background.setPosition(0, 0);
		tableMax.addActor(background);

		tableMax.add(
				new TextLabelMenu(Sytenor.getLanguageController().getString(
						"check_connection"), tableMax.getWidth()-GameResolution.BorderSize*4,
						tableMax.getHeight()-GameResolution.BorderSize*4, 2,
						"yellow")).size(
				tableMax.getWidth() - GameResolution.BorderSize*4,
				tableMax.getHeight() - GameResolution.BorderSize*4);

		addActor(tableMax);

		
		// It starts hidden; only drawMenu makes it visible.
		setVisible(false);
	}

	private void createBackground() {
		this.background = new Image(Sytenor.getSkin().getSprite("black_66"));
		this.background.setPosition(0, 0);
		this.background.setSize(GameResolution.FullWidthUI, GameResolution.FullHeightUI);
		addActor(this.background);

		this.background.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				myBack();
			}
		});
	}

	public void drawMenu() {
		
		Sytenor.playSound("busy_sound");
		
		setVisible(true);
	
		WindowScreen.setInputProcessor();
		
		((SingleButton) WindowScreen.getStage().getRoot()
				.findActor("SingleButton")).setDisabled(false);
		
		((MultiButton) WindowScreen.getStage().getRoot()
				.findActor("MultiButton")).setDisabled(false);
		
		((MultiButton) WindowScreen.getStage().getRoot()
				.findActor("MultiButton")).setWait(false);
		
	}

	public void myBack() {
		Sytenor.playSound("menu_sound");
		
		setVisible(false);
		
	}
}
