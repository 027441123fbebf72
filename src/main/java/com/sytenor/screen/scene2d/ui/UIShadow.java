/*
 * Builds a strip two border widths wide and one panel high beside the given group and adds itself
 * to that group: side 2 sits just left of the group's origin, side 1 at its right edge. The sprite
 * is picked by camera height, with separate images for 800 and 900.
 */
package com.sytenor.screen.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sytenor.Sytenor;
import com.sytenor.utils.Constants;
import com.sytenor.utils.GameResolution;

public class UIShadow extends Group
{
	private Group group;
	
	public UIShadow(Group group, int sideNumber)
	{
		this.group = group;
		setSize(GameResolution.BorderSize*2, GameResolution.UILeftHeight);
		// Any other side number leaves the strip at its default position with no image, and a
		// camera height other than 800 or 900 also adds no image; the strip is still added to the
		// group either way.
		if(sideNumber==2)
		{
			setPosition(-GameResolution.BorderSize*2, 0);
			if(Constants.CAMERA_HEIGHT == 800)
				initImage(Sytenor.getSkin().getSprite("border_left"));
			if(Constants.CAMERA_HEIGHT == 900)
				initImage(Sytenor.getSkin().getSprite("border_left_9"));
		}
		if(sideNumber==1)
		{
			// Child coordinates are local to the group, so its width is its right edge.
			setPosition(group.getWidth(), 0);
			if(Constants.CAMERA_HEIGHT == 800)
				initImage(Sytenor.getSkin().getSprite("border_right"));
			if(Constants.CAMERA_HEIGHT == 900)
				initImage(Sytenor.getSkin().getSprite("border_right_9"));

		}
		addToGroup();
	}
	
	private void initImage(Sprite sprite)
	{
		Image background = new Image(sprite);
		background.setPosition(0, 0);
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
