/*
 * Shows a modal notice over a dimmed full-screen backdrop: a white box holding one orange
 * localized message, sized by the device language. drawMenu plays a sound and shows it. Any click
 * on the backdrop runs myBack, which plays another sound and hides it. menuOn is set false in the
 * constructor and is not read by the code shown.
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

import java.util.Locale;

//============================================================================================================
//================================      LOW BUTTON MENU
//============================================================================================================
public class LowButton extends Group
{
	public boolean menuOn;
	private Image  background;
	private Table  tableMax;


	public LowButton()
	{
	menuOn = false;

	setSize( FullWidth, FullHeight );
	setPosition( 0, 0 );
	setName("LowButton");

	background = new Image( Sytenor.getSkin().getSprite("black_66") );
	background.setPosition( 0, 0 );
	background.setSize( FullWidth, FullHeight );
	addActor(background);
	background.addListener( new ClickListener() { public void clicked( InputEvent event, float x, float y ) { myBack(); } } ); // adding listener

	tableMax = new Table();
	// For Russian (ISO3 "rus") the message is one string in a 100-high area. Other languages join
	// two strings with a newline and get 150, with the extra 50 holding the second line.
	if (Locale.getDefault().getISO3Language().equals("rus"))
	   tableMax.setSize( 1100 + 4.0f*BorderSize, 100 + 4.0f*BorderSize );
	else
	   tableMax.setSize( 1100 + 4.0f*BorderSize, 150 + 4.0f*BorderSize );
	tableMax.setPosition(getWidth()/2, getHeight()/2, Align.center);
	tableMax.align(Align.center);

	// Added as a plain actor rather than a cell, so it covers the whole box from 0,0 behind the
	// label.
	Image tempImage = new Image( Sytenor.getSkin().getSprite("white") );
	tempImage.setSize( tableMax.getWidth(), tableMax.getHeight() );
	tempImage.setPosition( 0, 0 );
	tableMax.addActor(tempImage);

	// The label area is the box minus 4 border units each way, for example 1100 by 100 for
	// Russian. This locale test must match the one above so the number of strings fits the box
	// height.
	if (Locale.getDefault().getISO3Language().equals("rus"))
	tableMax.add( new TextLabelMenu( Sytenor.getLanguageController().getString("low_button"), tableMax.getWidth()-4.0f*BorderSize, tableMax.getHeight()-4.0f*BorderSize, 1.8f, "orange" ) )
	       .size( tableMax.getWidth()-4.0f*BorderSize, tableMax.getHeight()-4.0f*BorderSize );
	else
	tableMax.add( new TextLabelMenu( Sytenor.getLanguageController().getString("low_button1")+"\n"+Sytenor.getLanguageController().getString("low_button2"),
		          tableMax.getWidth()-4.0f*BorderSize, tableMax.getHeight()-4.0f*BorderSize, 1.8f, "orange" ) )
	          .size( tableMax.getWidth()-4.0f*BorderSize, tableMax.getHeight()-4.0f*BorderSize );
	addActor(tableMax);

	// Starts hidden; only drawMenu shows it.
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
