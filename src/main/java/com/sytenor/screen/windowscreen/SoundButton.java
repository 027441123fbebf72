/*
 * Shows a 150x150 button whose stacked sound and mute icons show the current sound setting, one
 * visible at a time. The mode field, the icon visibility and the global Sytenor.isSoundDisabled
 * flag are kept in step by setMode alone. The constructor picks the starting mode from the "sound"
 * preferences. A click plays a menu sound, flips the mode, stores the new flag and flushes it.
 * changeMode re-reads the stored flag, so the button can be resynced after something else has
 * written it.
 */
package com.sytenor.screen.windowscreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;

/**
 * Toggle between sound on and off. The choice is stored under the "sound" preferences key
 * "isSoundDisabled" and copied into Sytenor.isSoundDisabled.
 */
public class SoundButton extends Button {

	private OnOffMode mode = OnOffMode.ON;
	private Image background;
	private Image soundIcon;
	private Image muteIcon;

	public SoundButton() {
		super(new ButtonStyle());

		setSize(150f, 150f);

		background = new Image(Sytenor.getSkin().getSprite("blue"));
		background.setPosition(0, 0);
		background.setSize(getWidth(), getHeight());
		addActor(background);

		Sprite sprite = Sytenor.getSkin().getSprite("sound_icon");
		sprite.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		soundIcon = new Image(new SpriteDrawable(sprite));
		// Keeps the icon's 78:50 aspect ratio at about half the button height: with height 150,
		// the icon is about 73.2 tall and 114.1 wide.
		soundIcon.setSize(getHeight() * 78f / 50f / 2.05f, getHeight() / 2.05f);
		// Align.center places the icon's centre, not its corner, at the button's midpoint.
		soundIcon.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
		addActor(soundIcon);

		sprite = Sytenor.getSkin().getSprite("sound_mute_icon");
		sprite.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		muteIcon = new Image(new SpriteDrawable(sprite));
		muteIcon.setSize(getHeight() * 78f / 50f / 2.05f, getHeight() / 2.05f);
		muteIcon.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
		addActor(muteIcon);

		// Declared final so the click listener below can capture it and write to the same
		// preferences object.
		final Preferences prefs  = Gdx.app.getPreferences("sound");

		if(prefs.getBoolean("isSoundDisabled", false)) {
			// Both icons were just added as visible, so one of these setMode calls must run to
			// hide the other.
			setMode(OnOffMode.OFF);
		} else {
			setMode(OnOffMode.ON);
		}

		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Sytenor.playSound("menu_sound");
				switch(mode) {
				case ON: {
					setMode(OnOffMode.OFF);
					prefs.putBoolean("isSoundDisabled", true);
				}
					break;

				case OFF: {
					setMode(OnOffMode.ON);
					prefs.putBoolean("isSoundDisabled", false);
				}
					break;

				default:
					break;
				}
				// The put calls only change the values in memory; flush writes them to storage so
				// the choice lasts after a restart.
				prefs.flush();
			}
		});
	}

	/**
	 * Sets the mode from what is stored rather than toggling it; a missing key counts as sound on.
	 */
	public void changeMode() {
		Preferences prefs = Gdx.app.getPreferences("sound");
		if(prefs.getBoolean("isSoundDisabled", false)) {
			setMode(OnOffMode.OFF);
		} else {
			setMode(OnOffMode.ON);
		}
	}

	/**
	 * The global flag changes here too, so calling this even without a click changes whether sound
	 * is disabled.
	 */
	public void setMode(OnOffMode mode) {
		switch(mode) {
		case ON: {
			this.mode = OnOffMode.ON;
			soundIcon.setVisible(true);
			muteIcon.setVisible(false);
			Sytenor.isSoundDisabled = false;
		}
			break;
		case OFF: {
			this.mode = OnOffMode.OFF;
			soundIcon.setVisible(false);
			muteIcon.setVisible(true);
			Sytenor.isSoundDisabled = true;
		}
			break;

		default:
			break;

		}
	}


}
