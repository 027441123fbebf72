/*
 * Builds the editor's hint button: an orange cell as wide as the left panel, pinned to the top of
 * the screen, with a centred question icon. Clicking it plays the menu sound and, a tenth of a
 * second later, makes the stage actor named HintsGroup visible. A custom hit test makes the button
 * itself, not its images, the target of every touch inside it.
 */
package com.sytenor.screen.scene2d.ui.button;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.sytenor.Sytenor;
import com.sytenor.screen.EditorScreen;
import com.sytenor.utils.GameResolution;

public class EditorQuestionButton extends Button
{
	public EditorQuestionButton()
	{
		super(new ButtonStyle());
		setSize(GameResolution.UILeftWidth, GameResolution.CellHeight);
		setName("QuestionButton");
		setPosition(0, GameResolution.FullHeight - this.getHeight());
		Image background = new Image(Sytenor.getSkin().getSprite("orange"));
		background.setPosition(0, 0);
		background.setSize(this.getWidth(), this.getHeight());
		this.addActor(background);
		background.setTouchable(null);
		Image info = new Image(Sytenor.getSkin().getSprite("question_icon"));
		// The icon's height is 4.5/9 of the button's height, and its width keeps the sprite's
		// aspect ratio; for a 90-unit-high button and a 64x32 sprite the icon is 90 wide and 45
		// high.
		info.setSize((info.getWidth() / info.getHeight()) * getHeight() * 4.5f / 9.0f, getHeight() * 4.5f / 9.0f);
		info.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(info);
		info.setTouchable(null);
		addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				Sytenor.playSound("menu_sound");
				Timer.schedule(new Timer.Task()
				{
					@Override
					public void run()
					{
						EditorScreen.getStage().getRoot().findActor("HintsGroup").setVisible(true);
					}
				}, 0.1f);
			}
		});
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);
	}

	/**
	 * Returns this for points strictly inside the bounds, so the child images never receive hits;
	 * points on an edge or outside return null.
	 */
	public Actor hit(float x, float y)
	{
		if (x > 0 && x < getWidth())
		{
			if (y > 0 && y < getHeight())
			{
				return this;
			}
		}
		return null;
	}

}
