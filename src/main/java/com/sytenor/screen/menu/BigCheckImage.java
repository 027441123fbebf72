/*
 * Draws a non-interactive blue panel three death-menu buttons wide and two high, with the big
 * check icon centred on it. The size is set first because both children derive from it.
 */
package com.sytenor.screen.menu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.utils.GameResolution;

public class BigCheckImage extends Group
{
	private Image background;
	
	public BigCheckImage()
	{
		setSize(GameResolution.DeathMenuButtonWidth*3, GameResolution.DeathMenuButtonHeight*2);
		
		initBackground();
		
		Image img = new Image(Sytenor.getSkin().getSprite("check_icon_big"));
		// Icon height is 70% of the group height and its width is 54/45 of that, e.g. a height of
		// 200 gives 168×140.
		img.setSize(getHeight()*0.7f * 54f / 45f , getHeight()*0.7f);
		img.setPosition(getWidth()/2, getHeight()/2, Align.center);
		addActor(img);
	}
	
	private void initBackground()
	{
		background = new Image(Sytenor.getSkin().getSprite("blue"));
		background.setSize(getWidth(), getHeight());
		background.setPosition(0, 0);
		addActor( background );
	}
}
