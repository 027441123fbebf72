/*
 * Draws a portal cell as three stacked layers: a coloured square, a white square inset to six
 * sevenths of the cell, and a same-coloured overlay that starts fully transparent. createAction
 * makes the overlay pulse forever between alpha 0.3 and 0 after a random start delay, so the white
 * centre keeps taking on a faint tint. setType rebuilds all three layers in the same draw order
 * with the colour for the new type, then restarts the pulse.
 */
package com.sytenor.screen.scene2d.gameobject;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.utils.GameResolution;

public class Portal extends Group {
		
	private Image background;
	private Image backgroundWhite;
	private Image background2;

	/**
	 * Colour index, 0 to 4; see setType.
	 */
	private int type;
	
	public Portal() {

		// set size, position
		this.setSize( GameResolution.CellWidth, GameResolution.CellHeight );
		this.setPosition(0, 0);
		
		// create image, set size, origin, position
		background = new Image( Sytenor.getSkin().getSprite("blue") );
		background.setSize( GameResolution.CellWidth, GameResolution.CellHeight );
		background.setPosition(0, 0);
		this.addActor( background );
		
		// Example: if CellWidth were 70, the inset would be 60 wide and, once centred, would leave
		// a 5 unit coloured border on each side.
		Float t_width = 6*GameResolution.CellWidth/7f;
		Float t_height = 6*GameResolution.CellHeight/7f;
		
		backgroundWhite = new Image( Sytenor.getSkin().getSprite("white") );
		backgroundWhite.setSize( t_width, t_height );
		backgroundWhite.setOrigin( background.getWidth()/2f, background.getHeight()/2f );
		backgroundWhite.setPosition( 
				GameResolution.CellWidth/2f, GameResolution.CellHeight/2f, Align.center );
		this.addActor( backgroundWhite );
		
		// create background image2
		background2 = new Image( Sytenor.getSkin().getSprite("blue") );
		background2.setSize( GameResolution.CellWidth, GameResolution.CellHeight );
		background2.setOrigin( background.getWidth()/2f, background.getHeight()/2f );
		background2.setPosition( 
				GameResolution.CellWidth/2f, GameResolution.CellHeight/2f, Align.center );
		// Keeps the background's tint but sets alpha to 0, so the overlay stays invisible until
		// the pulse raises it.
		background2.setColor(background.getColor().r, background.getColor().g, background.getColor().b, 0f );
		this.addActor( background2 );
		
        // Must run after background2 exists, because the pulse is attached to it.
        createAction();		
	}


	
	public void setType( int type ){
		this.type = type;
		// Only the group's own actions are cleared; the old pulse stays on the old overlay, which
		// stops acting once it is removed below.
		this.clearActions();
		
		this.removeActor( background );
		// A value outside 0 to 4 matches no case, so the previous image is resized and re-added
		// and the colour stays unchanged.
		switch(type){
			case 0:
				background = new Image( Sytenor.getSkin().getSprite("blue") );
				break;
			case 1:
				background = new Image( Sytenor.getSkin().getSprite("yellow") );
				break;
			case 2:
				background = new Image( Sytenor.getSkin().getSprite("orange") );
				break;
			case 3:
				background = new Image( Sytenor.getSkin().getSprite("red") );
				break;			
			case 4:
				background = new Image( Sytenor.getSkin().getSprite("dark_blue") );
				break;					
		}
		
		background.setSize( GameResolution.CellWidth, GameResolution.CellHeight );
		background.setOrigin( background.getWidth()/2f, background.getHeight()/2f );
		background.setPosition( 
				GameResolution.CellWidth/2f, GameResolution.CellHeight/2f, Align.center );
		this.addActor( background );

		Float t_width = 6*GameResolution.CellWidth/7f;
		Float t_height = 6*GameResolution.CellHeight/7f;
		// The inset is rebuilt as well, so it is added after the new background and stays above it
		// in draw order.
		this.removeActor( backgroundWhite );
		backgroundWhite = new Image( Sytenor.getSkin().getSprite("white") );
		backgroundWhite.setSize( t_width, t_height );
		backgroundWhite.setOrigin( background.getWidth()/2f, background.getHeight()/2f );
		backgroundWhite.setPosition( 
				GameResolution.CellWidth/2f, GameResolution.CellHeight/2f, Align.center );
		this.addActor( backgroundWhite );
		
		this.removeActor( background2 );
		switch(type){
			case 0:
				background2 = new Image( Sytenor.getSkin().getSprite("blue") );
				break;
			case 1:
				background2 = new Image( Sytenor.getSkin().getSprite("yellow") );
				break;
			case 2:
				background2 = new Image( Sytenor.getSkin().getSprite("orange") );
				break;
			case 3:
				background2 = new Image( Sytenor.getSkin().getSprite("red") );
				break;			
			case 4:
				background2 = new Image( Sytenor.getSkin().getSprite("dark_blue") );
				break;					
		}
		
		background2.setSize( GameResolution.CellWidth, GameResolution.CellHeight );
		background2.setOrigin( background.getWidth()/2f, background.getHeight()/2f );
		background2.setPosition( 
				GameResolution.CellWidth/2f, GameResolution.CellHeight/2f, Align.center );
		background2.setColor(background.getColor().r, background.getColor().g, background.getColor().b, 0f );
		this.addActor( background2 );
		createAction();
	}
	
    private void createAction(){

    	// One pulse cycle takes 2 seconds: alpha rises linearly to 0.3 over 1 second, then falls
    	// back to 0 over 1 second.
    	AlphaAction blinkAction1 = new AlphaAction();
    	blinkAction1.setDuration( 1.0f );
    	blinkAction1.setAlpha(0.3f);
    	blinkAction1.setInterpolation( Interpolation.linear );
    	
    	AlphaAction blinkAction2 = new AlphaAction();
    	blinkAction2.setDuration( 1.0f );
    	blinkAction2.setAlpha(0.0f);
    	blinkAction2.setInterpolation( Interpolation.linear );
        
    	// MathUtils.random(10) returns an integer from 0 to 10, so the start delay is 0 to 1.25
    	// seconds in steps of 0.125, which keeps neighbouring portals out of step.
    	background2.addAction( 
    			Actions.sequence( Actions.delay(MathUtils.random(10)/8.0f), 
    					Actions.repeat( RepeatAction.FOREVER, 
    						Actions.sequence( blinkAction1, blinkAction2 ) ) ) );
    }
    
	public int getType(){
		return this.type;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {

		super.draw(batch, parentAlpha);
	}


	
	
}
