/*
 * Builds a panel with a fill-parent blue backdrop and a centered row of three star images that all
 * start hidden. Callers reveal the stars one at a time through the three setters. threeStarAnimate
 * attaches an elastic scale action to the first star only. The backdrop is added before the star
 * table, so the stars draw on top of it.
 */
package com.sytenor.screen.menu;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.utils.GameResolution;

//============================================================================================================
//================================      FIELD STARS
//============================================================================================================
public class FieldStars extends Group
{
	private Image  background;
	private Image  star1, star2, star3;


	public FieldStars()
	{
	initBackground();
	initStars();
	setName("FieldStars");
	}

	private void initStars()
	{
	Table table = new Table();
	// The row is as wide as the death menu and as tall as one star, so align(center) centers the
	// three cells horizontally.
	table.setSize( GameResolution.DeathMenuWidth, GameResolution.DeathMenuButtonHeight*0.75f );
	// Centers the row vertically within the lower two thirds of the death menu height. For
	// example, with height 600 and button height 100, y = (400 - 75)/2 = 162.5, so the 75-high row
	// spans 162.5 to 237.5, centered on 200.
	table.setPosition( 0, (GameResolution.DeathMenuHeight*2f/3f - GameResolution.DeathMenuButtonHeight*0.75f)/2 );
	table.align(Align.center);
	addActor(table);

	Sprite starIcon = Sytenor.getSkin().getSprite("star_icon");
	// Linear filtering is set on the whole texture behind the sprite, so any other sprite that
	// shares that texture is also smoothed when scaled.
	starIcon.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

	star1 = new Image(new SpriteDrawable(starIcon));
	// Each star cell is three quarters of a death-menu button in both width and height.
	table.add(star1).size( GameResolution.DeathMenuButtonWidth*0.75f, GameResolution.DeathMenuButtonHeight*0.75f );
	star1.setVisible(false);

	star2 = new Image(new SpriteDrawable(starIcon));
	// Only the middle star gets 30 units of padding on each side, which spaces the three stars
	// apart.
	table.add(star2).size( GameResolution.DeathMenuButtonWidth*0.75f, GameResolution.DeathMenuButtonHeight*0.75f ).padLeft(30).padRight(30);
	star2.setVisible(false);

	star3 = new Image(new SpriteDrawable(starIcon));
	table.add(star3).size( GameResolution.DeathMenuButtonWidth*0.75f, GameResolution.DeathMenuButtonHeight*0.75f );
	star3.setVisible(false);
	}

	private void initBackground()
	{
	background = new Image(Sytenor.getSkin().getSprite("blue"));
	background.setPosition( 0, 0 );
    background.setFillParent(true);
	addActor(background);
	}

	public void setStar1Visible( boolean val )
	{
	star1.setVisible( val );
	}

	public void setStar2Visible( boolean val )
	{
	star2.setVisible( val );
	}

	public void setStar3Visible( boolean val )
	{
	star3.setVisible( val );
	}

	public void threeStarAnimate()
	{
	// Eases the first star's scale to 1 over two seconds with an elastic overshoot; star2 and
	// star3 get no action.
	ScaleToAction inflate1 = new ScaleToAction();
	inflate1.setDuration( 2.0f );
	inflate1.setScale( 1f );
	inflate1.setInterpolation( Interpolation.elasticOut );
	star1.addAction( inflate1 );
	}

}
