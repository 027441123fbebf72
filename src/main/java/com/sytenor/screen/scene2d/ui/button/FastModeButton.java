/*
 * A two-state toggle in the editor's left panel that records whether fast mode is on. Clicking
 * plays the menu sound and calls changeMode, which swaps the red and yellow backgrounds and sets
 * the state label to off or on. getMode exposes the state, and the save button writes it out as
 * the level speed. The button starts OFF and switches to ON during construction when the current
 * level's speed is 0.35f.
 */
package com.sytenor.screen.scene2d.ui.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.screen.EditorScreen;
import com.sytenor.screen.windowscreen.OnOffMode;
import com.sytenor.utils.GameResolution;

public class FastModeButton extends Group
{
	/**
	 * Starts OFF, which matches the visible red background and the "off" label created in the
	 * constructor.
	 */
	OnOffMode onOffMode = OnOffMode.OFF;
	Label titleLabel;
	Image offBackground;
	Image onBackground;
	Label stateLabel;

	public FastModeButton(Group group)
	{
		// The size is set before the labels are created because createLabel places the title using
		// getHeight().
		setSize(GameResolution.UILeftWidth / 2, GameResolution.UILeftWidth / 2);
		setPosition(GameResolution.UILeftWidth / 2, GameResolution.UILeftHeight / 3, Align.center);
		setName("FastModeButton");
		titleLabel = createLabel("fast", Color.BLACK);
		offBackground = new Image(Sytenor.getSkin().getSprite("red"));
		offBackground.setSize(GameResolution.UILeftWidth / 2, GameResolution.UILeftWidth / 4);
		offBackground.setPosition(0, 0);
		this.addActor(offBackground);
		onBackground = new Image(Sytenor.getSkin().getSprite("yellow"));
		onBackground.setSize(GameResolution.UILeftWidth / 2, GameResolution.UILeftWidth / 4);
		onBackground.setPosition(0, 0);
		onBackground.setVisible(false);
		this.addActor(onBackground);
		// stateLabel must exist before changeMode runs, because changeMode sets that label's text.
		stateLabel = createStateLabel("off", Color.WHITE);
		group.addActor(this);
		this.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				Sytenor.playSound("menu_sound");
				changeMode();
			}

		});
		// A null current level keeps the default OFF; only a speed of exactly 0.35f turns the mode
		// on.
		if (EditorScreen.getCurrentLevel() != null && EditorScreen.getCurrentLevel().getSpeed() == 0.35f)
		{
			changeMode();
		}
	}

	private Label createLabel(String str, Color color)
	{
		BitmapFont font = Sytenor.getSkin().get("font", BitmapFont.class);
		Label.LabelStyle style = new Label.LabelStyle(font, color);
		Label label = new Label(str, style);
		addActor(label);
		label.setFontScale(GameResolution.UILeftWidth / 120);
		label.setSize(label.getPrefWidth(), label.getPrefHeight());
		label.setPosition(getWidth() / 2, getHeight(), Align.top);
		return label;
	}

	private Label createStateLabel(String str, Color color)
	{
		BitmapFont font = Sytenor.getSkin().get("font", BitmapFont.class);
		Label.LabelStyle style = new Label.LabelStyle(font, color);
		Label label = new Label(str, style);
		addActor(label);
		label.setFontScale(GameResolution.UILeftWidth / 120);
		label.setSize(label.getPrefWidth(), label.getPrefHeight());
		label.setPosition(getWidth() / 2, GameResolution.UILeftWidth / 8, Align.center);
		return label;
	}

	/**
	 * Changing the text changes the preferred size, so the label is resized and re-centred at
	 * UILeftWidth/8. That is half the UILeftWidth/4 background height, which keeps "on" and "off"
	 * centred on the background.
	 */
	private void updateSizeLabel()
	{
		stateLabel.setSize(stateLabel.getPrefWidth(), stateLabel.getPrefHeight());
		stateLabel.setPosition(getWidth() / 2, GameResolution.UILeftWidth / 8, Align.center);
	}

	public void changeMode()
	{
		if (onOffMode == OnOffMode.ON)
		{
			onOffMode = OnOffMode.OFF;
			onBackground.setVisible(false);
			offBackground.setVisible(true);
			stateLabel.setText("off");
			updateSizeLabel();
		}
		else
		{
			onOffMode = OnOffMode.ON;
			onBackground.setVisible(true);
			offBackground.setVisible(false);
			stateLabel.setText("on");
			updateSizeLabel();
		}
	}

	public OnOffMode getMode()
	{
		return onOffMode;
	}

}
