/*
 * Shows a modal notice over a dimmed full-screen backdrop: a white box with a red two-line
 * localized message. drawMenu plays a sound and shows it. A click on the backdrop runs myBack,
 * which plays the menu sound and hides it. Unlike the other notices, it has no locale branch.
 * menuOn starts false and is not read by the code shown.
 */
package com.sytenor.screen.menu;

import static com.sytenor.utils.GameResolution.*;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;

//============================================================================================================
//================================      LOW PORTALS MENU
//============================================================================================================
public class LowPortalsMenu extends Group
{
	public boolean menuOn;
	private Image  background;
	private Table  tableMax;


	public LowPortalsMenu()
	{
	menuOn = false;

	setSize( FullWidth, FullHeight );
	setPosition( 0, 0 );
	setName("LowPortalsMenu");

	background = new Image( Sytenor.getSkin().getSprite("black_66") );
	background.setPosition( 0, 0 );
	background.setSize( FullWidth, FullHeight );
	addActor(background);
	background.addListener( new ClickListener() { public void clicked( InputEvent event, float x, float y ) { myBack(); } } ); // adding listener

	tableMax = new Table();
	// There is a fixed 150 of content height for every language, enough for the two newline-joined
	// strings below.
	tableMax.setSize( 1100 + 4.0f*BorderSize, 150 + 4.0f*BorderSize );
	tableMax.setPosition(getWidth()/2, getHeight()/2, Align.center);
	tableMax.align(Align.center);

	// Added as a plain actor, not a table cell, so it covers the whole box behind the label.
	Image tempImage = new Image( Sytenor.getSkin().getSprite("white") );
	tempImage.setSize( tableMax.getWidth(), tableMax.getHeight() );
	tempImage.setPosition( 0, 0 );
	tableMax.addActor(tempImage);

	// The label area is the box minus 4 border units each way, so 1100 by 150.
	tableMax.add( new TextLabelMenu( Sytenor.getLanguageController().getString("low_portals1")+"\n"+Sytenor.getLanguageController().getString("low_portals2"),
		          tableMax.getWidth()-4.0f*BorderSize, tableMax.getHeight()-4.0f*BorderSize, 1.8f, "red" ) )
	          .size( tableMax.getWidth()-4.0f*BorderSize, tableMax.getHeight()-4.0f*BorderSize );
	addActor(tableMax);

	// Starts hidden until drawMenu is called.
	setVisible(false);
	}

	//==========================================================
	public void drawMenu()
	{
	Sytenor.playSound("busy_sound");
	setVisible(true);
	}

	//==========================================================
	public void myBack()
	{
	Sytenor.playSound("menu_sound");
	setVisible(false);
	} //------------------------------------------------------------------------

}
