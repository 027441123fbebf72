/*
 * A countdown control for the right panel, where each click toggles a timer between running and
 * paused and swaps the play and pause icons to match. While the timer runs, each draw subtracts
 * the frame delta from a float and lowers a whole-second counter that is shown in a label.
 * Counting stops by itself when the counter reaches zero, and later clicks do nothing. The timer
 * only advances while the death, win and pause menus on GameScreen all report their flag unset,
 * and getFlag exposes whether it is running.
 */
package com.sytenor.screen.scene2d.ui.button;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.screen.GameScreen;
import com.sytenor.utils.GameResolution;

public class LevelPauseButton extends Button {
	private Label label;
	/**
	 * Whole seconds shown in the label, which counts down from 10; workTime holds the exact
	 * remaining time as a fraction.
	 */
	private int time = 10;

	private float workTime = 10;
	private boolean isRunTimer = false;


	private Image playIcon;
	private Image pauseIcon;

	public LevelPauseButton() {
		super(new ButtonStyle());
		setSize(GameResolution.UIRightWidth, GameResolution.CellHeight);
		setPosition(0, 0);
		setName("LevelPauseButton");

		Image background = new Image(Sytenor.getSkin().getSprite("orange"));
		background.setPosition(0, 0);
		background.setSize(getWidth(), getHeight());
		addActor(background);
		
		playIcon = new Image(Sytenor.getSkin().getSprite("timer_play_icon"));
		// Each icon is two thirds of the button height, and its width is 71/90 of that height.
		playIcon.setSize(getHeight() *2/3f*71/90f,getHeight() *2/3f);
		// Alignment 1 is Align.center, so both icons share one centre, and whichever one is
		// visible appears in the same place.
		playIcon.setPosition(getWidth()*1.15f/4f, getHeight()/2f-2,1);
		addActor(playIcon);
		pauseIcon = new Image(Sytenor.getSkin().getSprite("timer_pause_icon"));
		pauseIcon.setSize(getHeight() *2/3f*71/90f,getHeight() *2/3f);
		pauseIcon.setPosition(getWidth()*1.15f/4f, getHeight()/2f-2,1);
		pauseIcon.setVisible(false);
		addActor(pauseIcon);


		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (!isDisabled()) {
					Sytenor.playSound("menu_sound");
					// Once the counter has reached zero, a click only plays the sound and the
					// timer cannot start again.
					if (time > 0) {
						changeMode();
					}
				}
			}
		});

		createLabel(time);
	}

	private void changeMode() {
		if (!isRunTimer) {
			 isRunTimer = true;
			 playIcon.setVisible(false);
			 pauseIcon.setVisible(true);
		} else {
			 isRunTimer = false;
			 playIcon.setVisible(true);
			 pauseIcon.setVisible(false);
		}
	}
	
	private Label createLabel(int num) {
		BitmapFont font = Sytenor.getSkin().get("font", BitmapFont.class);
		Label.LabelStyle style = new Label.LabelStyle(font, Color.WHITE);
		label = new Label(num + "", style);

		addActor(label);
		// Scales the font with the button height, so a button 40 units tall uses scale 1.
		label.setFontScale(getHeight() / 40f);
		updateSize(num);

		return label;
	}

	public void updateSize(int num) {
		if (num == 1 || num == 11) {
			label.setSize(label.getPrefWidth() - 9, label.getPrefHeight());
		} else {
			label.setSize(label.getPrefWidth() - 9, label.getPrefHeight());
		}

		// Centres the label at 2.7/4 of the width, to the right of the icons.
		label.setPosition(getWidth() *2.7f/ 4f, getHeight() / 2f, Align.center);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		super.draw(batch, parentAlpha);
		// The timer advances inside draw, so it only ticks on frames where this actor is drawn.
		if (isRunTimer && !GameScreen.getDeathMenu().getFlag() && !GameScreen.getWinMenu().getFlag()&& !GameScreen.getPauseMenu().getFlag()) {
			updateTime();
		}
	}

	private void updateTime() {
		workTime -= Gdx.graphics.getDeltaTime();
		// Example: with time 10, workTime drops to 9.5 after half a second and 9 > 9.5 is false;
		// after 1.2 seconds it is 8.8, so time becomes 9. At most one second is removed per frame.
		if (time - 1 > workTime) {
			time--;
			label.setText(time + "");
			updateSize(time);
		}
		// Reaching zero resets the icons to play so the finished state looks paused.
		if (time <= 0) {
			 isRunTimer = false;
			 playIcon.setVisible(true);
			 pauseIcon.setVisible(false);
		}
	}

	public boolean getFlag() {
		return isRunTimer;
	}
}
