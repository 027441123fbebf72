/*
 * Fills a left-panel-sized group at the origin with one stretched sprite image and adds itself to
 * the group passed in, all from the constructor; draw only delegates to Group.draw.
 */
package com.sytenor.screen.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sytenor.utils.GameResolution;

public class UIBackground extends Group
{
	private Group group;
	
	public UIBackground(Sprite sprite, Group group)
	{
		this.group = group;
		setSize(GameResolution.UILeftWidth, GameResolution.UILeftHeight);
		setPosition(0, 0);
		initImage(sprite);
		addToGroup();
	}
	
	private void initImage(Sprite sprite)
	{
		Image background = new Image(sprite);
		background.setPosition(0, 0);
		// Uses the size set just before in the constructor, so setSize must run before initImage.
		background.setSize(this.getWidth(), this.getHeight());
		addActor(background);
	}
	
	protected void addToGroup()
	{
		group.addActor(this);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) 
	{
	    super.draw(batch, parentAlpha);
	}
}
