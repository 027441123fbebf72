/*
 * Draws a cell holding a half-size square that spins about its centre forever, and clips its
 * children to the cell's bounds while drawing. The constructor sizes, centres and tints the square
 * and then starts the spin. draw replaces the normal group drawing with a scissor-clipped version.
 */
package com.sytenor.screen.scene2d.gameobject;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.utils.ColorTextureCreater;
import com.sytenor.utils.GameResolution;

/**
 * <b>계속 회전하는 cell!</b><br>
 */
public class Rotator extends Group {

	private Image background;

	public Rotator( boolean isGray ) {
		
		// set size, position
		this.setSize( GameResolution.CellWidth, GameResolution.CellHeight );
		this.setPosition(0, 0);
		
		// create image
		background = new Image( Sytenor.getSkin().getSprite("rotator1") );
		background.setSize( GameResolution.CellWidth/2f, GameResolution.CellHeight/2f );
		// Centred in the cell, with its origin at its own centre, so the square rotates in place.
		background.setPosition( this.getWidth()/2f, this.getHeight()/2f, Align.center );
		background.setOrigin( background.getWidth()/2f, background.getHeight()/2f );

		// Tint taken from a packed RGBA8888 integer.
		background.setColor( ColorTextureCreater.rgba8888ToColor(-40285697) );
		this.addActor( background );
		createAction();
	}



    private void createAction(){
    	
   	
        RotateByAction rotateAction1 = new RotateByAction();
        rotateAction1.setDuration( 1.0f );
        rotateAction1.setInterpolation( Interpolation.pow2Out );
        rotateAction1.setAmount( 500 );
        
        RotateByAction rotateAction2 = new RotateByAction();
        rotateAction2.setDuration( 1.0f );
        rotateAction2.setInterpolation( Interpolation.pow3Out );
        rotateAction2.setAmount( -300 );
        
        // Each repeat turns 500 degrees in 1 second, fast at first and then slowing. The angle
        // keeps accumulating, so each cycle ends 140 degrees past a full turn and restarts at full
        // speed.
        Action mainAction = Actions.repeat(
					RepeatAction.FOREVER,  
					Actions.sequence( rotateAction1 ));
        
        background.addAction( mainAction );
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        	
        // clipBounds is in this group's local coordinates, so the group's transform is pushed
        // first when the parent uses transforms; calculateScissors then maps the rectangle to
        // screen space through the stage camera and the batch's current transform.
        Rectangle scissors = new Rectangle();
        Rectangle clipBounds = new Rectangle(
            0, 0, this.getWidth(), this.getHeight());
        if (this.getParent().isTransform()) {
            this.applyTransform( batch, this.computeTransform() );
        }
        this.getParent().getStage().calculateScissors( clipBounds, scissors );
        	
        // only draw and pop when the scissor area was actually pushed
        if ( ScissorStack.pushScissors( scissors ) ) {
            this.drawChildren( batch, parentAlpha );
            // Flush before popping, so the queued sprites are rendered while the scissor is still
            // active; otherwise they would reach the screen unclipped.
            batch.flush();
            ScissorStack.popScissors();
        }
        	
        if ( this.getParent().isTransform() ) {
            // Restores the batch's previous transform for the actors drawn next.
            this.resetTransform( batch );
        }
    }
	
}
