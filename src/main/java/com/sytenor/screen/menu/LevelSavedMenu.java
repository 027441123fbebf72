/*
 * Shows a modal dialog over a dimmed screen that reports a saved level and offers yes and no. The
 * constructor builds a fixed-size white frame with a red upper block for two text lines and a
 * bottom row of two buttons, then leaves the dialog hidden. drawMenu shows it, and clicking the
 * dim backdrop or "no" hides it through myBack. "Yes" starts a game screen from the editor's
 * current level XML.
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
import com.sytenor.level.Level;
import com.sytenor.screen.EditorScreen;
import com.sytenor.screen.ScreenManager;
import com.sytenor.screen.scene2d.ui.button.EditorSaveButton;

public class LevelSavedMenu extends Group
{
	private Image background;
	private Table tableMax;

	public LevelSavedMenu()
	{
	setSize( FullWidth, FullHeight );
	setPosition( 0, 0 );
	setName("LevelSavedMenu");

	background = new Image( Sytenor.getSkin().getSprite("black_66") );
	background.setPosition( 0, 0 );
	background.setSize( FullWidthUI, FullHeightUI );
	addActor(background);
	// Any click on the dim area outside the frame closes the dialog, the same as pressing no.
	background.addListener( new ClickListener()
	             {
	              public void clicked( InputEvent event, float x, float y )
	              { myBack(); }
	             } ); // adding listener

	tableMax = new Table();
	Table tableMin = new Table();
	Table tableBottom = new Table();

	// The height stacks the 258-high text block and the 100-high button row, plus 4 border units
	// of margin; the width leaves 1100 for inner content.
	tableMax.setSize( 1100 + 4.0f*BorderSize, 258 + 100 + 4.0f*BorderSize );
	tableMax.setPosition( getWidth()/2, getHeight()/2, Align.center );
	tableMax.align(Align.center);

	Image whiteBackground = new Image( Sytenor.getSkin().getSprite("white") );
	whiteBackground.setSize( tableMax.getWidth(), tableMax.getHeight() );
	// A y of 0 puts it at the bottom, since its height equals the table's. It is added as a plain
	// actor, so the table layout does not size it.
	whiteBackground.setPosition( 0, tableMax.getHeight() - whiteBackground.getHeight() );
	tableMax.addActor(whiteBackground);

	tableMin.setBackground( Sytenor.getSkin().getDrawable("red") );
	// The inner width is 1100: the frame width minus the 4 border units.
	tableMin.setSize( tableMax.getWidth()-4.0f*BorderSize, 258 );
    tableMin.align(Align.top);
    tableMax.add(tableMin).width(tableMin.getWidth()).height(tableMin.getHeight()).row();

    // MIN
    tableMin.add( new TextLabelMenu( Sytenor.getLanguageController().getString("level_saved1"), tableMin.getWidth(), 100, 1.8f, "blue" ) )
            .size( tableMin.getWidth(), 100 );
    tableMin.row();
    MyTextLabel tempText = new MyTextLabel( Sytenor.getLanguageController().getString("level_saved2"), tableMin.getWidth(), 1.8f );
    tableMin.add( tempText ).width(tempText.getWidth()).height(tempText.getHeight()).padTop(23).row();

    // This must run after tableMax is sized, because createTableBottom reads tableMax's width.
    tableBottom = createTableBottom();
    tableMax.add(tableBottom).width(tableBottom.getWidth()).height(tableBottom.getHeight());

	addActor(tableMax);
	setVisible(false);
	}

	private Table createTableBottom()
	{
	Table tableBottom = new Table();
	tableBottom.setSize( tableMax.getWidth() - 4.0f*BorderSize, 100 );
	tableBottom.align(Align.top);

	// Each button takes half of the 1100-wide row, so 550 by 100.
	final MyTextButton yesButton = new MyTextButton( Sytenor.getLanguageController().getString("yes"), tableBottom.getWidth()/2, tableBottom.getHeight(), 1.8f, "yellow" );
	tableBottom.add(yesButton).width(yesButton.getWidth()).height(yesButton.getHeight());
	yesButton.addListener(new ClickListener()
	{
	    public void clicked( InputEvent event, float x, float y )
	    {
	    Sytenor.playSound("menu_sound");
	    // The EditorScreen stage must hold an actor named EditorSaveButton of this type; otherwise
	    // findActor yields null and the call throws, or the cast fails. The new level reuses the
	    // editor's current levelID and levelName.
	    Level level = new Level(((EditorSaveButton)EditorScreen.getStage().getRoot().findActor("EditorSaveButton")).getXmlString(), EditorScreen.levelID, EditorScreen.levelName, true);
	    ScreenManager.setGameScreen( level );
	    }
	});

	final MyTextButton noButton = new MyTextButton( Sytenor.getLanguageController().getString("no"), tableBottom.getWidth()/2, tableBottom.getHeight(), 1.8f, "dark_blue" );
	tableBottom.add(noButton).width(noButton.getWidth()).height(noButton.getHeight());
	noButton.addListener(new ClickListener()
	{
	    public void clicked( InputEvent event, float x, float y )
	    {
	    myBack();
	    }
	});

	return tableBottom;
	}

	public void drawMenu()
	{
	Sytenor.playSound("busy_sound");
	setVisible(true);
	}


	public void myBack()
	{
	Sytenor.playSound("menu_sound");
	setVisible(false);
    } //------------------------------------------------------------------------

}
