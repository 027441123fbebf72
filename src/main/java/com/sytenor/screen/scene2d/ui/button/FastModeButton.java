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

/**
 * Fast-mode toggle in the left panel. Its mode sets the speed written when a level is saved, and
 * the save code finds it by the name "FastModeButton".
 */
public class FastModeButton extends Group
{
	/**
	 * Starts OFF, with the red background and "off" shown and yellow hidden.
	 */
	OnOffMode onOffMode = OnOffMode.OFF;
	Label label1;
	Image background1;
	Image background2;
	Label label2;

	public FastModeButton(Group group)
	{
		setSize(GameResolution.UILeftWidth / 2, GameResolution.UILeftWidth / 2);
		setPosition(GameResolution.UILeftWidth / 2, GameResolution.UILeftHeight / 3, Align.center);
		setName("FastModeButton");
		label1 = createLabel("fast", Color.BLACK);
		background1 = new Image(Sytenor.getSkin().getSprite("red"));
		background1.setSize(GameResolution.UILeftWidth / 2, GameResolution.UILeftWidth / 4);
		background1.setPosition(0, 0);
		this.addActor(background1);
		background2 = new Image(Sytenor.getSkin().getSprite("yellow"));
		background2.setSize(GameResolution.UILeftWidth / 2, GameResolution.UILeftWidth / 4);
		background2.setPosition(0, 0);
		background2.setVisible(false);
		this.addActor(background2);
		// label2 must exist before changeMode runs, because changeMode sets that label's text.
		label2 = createLabel1("off", Color.WHITE);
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
		// An existing level with speed 0.35 opens with fast mode on. Any other speed, or no level,
		// keeps it off.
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

	private Label createLabel1(String str, Color color)
	{
		BitmapFont font = Sytenor.getSkin().get("font", BitmapFont.class);
		Label.LabelStyle style = new Label.LabelStyle(font, color);
		Label label = new Label(str, style);
		addActor(label);
		label.setFontScale((float) GameResolution.UILeftWidth / 120);
		label.setSize(label.getPrefWidth(), label.getPrefHeight());
		label.setPosition(getWidth() / 2, GameResolution.UILeftWidth / 8, Align.center);
		return label;
	}

	/**
	 * Re-measures after a text change so "on" and "off" stay centred.
	 */
	private void updateSizeLabel()
	{
		label2.setSize(label2.getPrefWidth(), label2.getPrefHeight());
		label2.setPosition(getWidth() / 2, GameResolution.UILeftWidth / 8, Align.center);
	}

	/**
	 * Flips between ON and OFF and swaps which background is visible.
	 */
	public void changeMode()
	{
		if (onOffMode == OnOffMode.ON)
		{
			onOffMode = OnOffMode.OFF;
			background2.setVisible(false);
			background1.setVisible(true);
			label2.setText("off");
			updateSizeLabel();
		}
		else
		{
			onOffMode = OnOffMode.ON;
			background2.setVisible(true);
			background1.setVisible(false);
			label2.setText("on");
			updateSizeLabel();
		}
	}

	public OnOffMode getMode()
	{
		return onOffMode;
	}

}
