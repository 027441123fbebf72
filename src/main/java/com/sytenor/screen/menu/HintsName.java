/*
 * Holds three stacked message panels for name-entry errors: name taken, wrong character and empty
 * name. Each is a white box with a colored, localized label. setHint hides all three and then
 * reveals the one matching the enum value, so at most one shows at a time. clearHints hides them
 * all.
 */
package com.sytenor.screen.menu;

import static com.sytenor.utils.GameResolution.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;

public class HintsName extends Group
{
	public enum HintType { WRONG_CHAR, EXIST, EMPTY };
	private Group existHint, wrongcharHint, emptyHint;



	public HintsName()
	{
	// The size must be set before the createHint calls, because each hint copies this group's
	// width and height.
	setSize(1100 + 4.0f*BorderSize, DeathMenuButtonHeight/2 + 4.0f*BorderSize);

	existHint = createHint( Sytenor.getLanguageController().getString("name_taken"), "red" );
	wrongcharHint = createHint( Sytenor.getLanguageController().getString("wrong_char"), "blue" );
	emptyHint = createHint( Sytenor.getLanguageController().getString("empty_name"), "dark_blue" );
	}

	private Group createHint( String text, String color )
	{
	Image background = new Image( Sytenor.getSkin().getSprite("white") );
	background.setPosition( 0, 0 );
	background.setSize( getWidth(), getHeight() );
	addActor(background);

	Group hint = new Group();
	hint.setSize( getWidth(), getHeight() );
	// Centers each hint in this group; since the hint and the group share one size, this puts the
	// hint at 0,0.
	hint.setPosition( getWidth()/2, getHeight()/2, Align.center );
	hint.addActor(background);

	Actor textLabel = new TextLabelMenu( text, 1100, DeathMenuButtonHeight/2, 1.8f, color );
	textLabel.setPosition( getWidth()/2, getHeight()/2, Align.center );
	hint.addActor(textLabel);

	hint.setVisible(false);
	addActor(hint);

	return hint;
	}

	public void setHint( HintType hintType )
	{
	clearHints();
	// A null hintType throws NullPointerException here, after all hints have already been hidden
	// by clearHints.
	switch( hintType )
	{
	case WRONG_CHAR:
		wrongcharHint.setVisible(true); break;
	case EXIST:
		existHint.setVisible(true); break;
	case EMPTY:
		emptyHint.setVisible(true); break;

	default: break;
	}
	}

	public void clearHints()
	{
	existHint.setVisible(false);
	wrongcharHint.setVisible(false);
	emptyHint.setVisible(false);
	}

}
