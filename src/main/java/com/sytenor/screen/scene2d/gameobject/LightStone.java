/*
 * Shows a stone as four stacked full-cell sprites, and on destruction replaces it with four loose
 * copies that shoot sideways, spin and drop out of view. The constructor builds the resting stone
 * inside its own group, optionally flipped 180 degrees. destroyStone requires the parent to be a
 * Cell, clears that cell's stone flag, animates the copies inside the stage group named MobGroup,
 * and schedules their removal on the cell one second later. The isRotate flag chosen at
 * construction mirrors every piece's direction, so the burst matches the flipped picture.
 */
package com.sytenor.screen.scene2d.gameobject;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sytenor.Sytenor;
import com.sytenor.screen.GameScreen;
import com.sytenor.utils.GameResolution;

public class LightStone extends Group{
	
	/**
	 * Fixed at construction; destroyStone reads it to flip the loose pieces and to mirror their
	 * side movement and spin.
	 */
	private boolean isRotate = false;
	
	/**
	 * The four sprites are drawn on top of each other at full cell size, so together they form the
	 * whole stone; destroyStone reassigns these fields to the loose copies, which the delayed
	 * removal then reads.
	 */
	private Image oneImage;
	private Image twoImage;
	private Image threeImage;
	private Image fourImage;

	public LightStone( boolean isRotate ){
		
		// set size, position
		this.setSize( GameResolution.CellWidth, GameResolution.CellHeight );
		this.setPosition(0, 0);
		// Centre origin, so the 180 degree turn below flips the stone in place instead of swinging
		// it around its corner.
		this.setOrigin( this.getWidth() / 2.0f, this.getHeight() / 2.0f );

		this.isRotate = isRotate;
		if( isRotate ){
			this.rotateBy(180);
		}
		
		// create image
		oneImage = new Image( Sytenor.getSkin().getSprite("light_stone1") );
		twoImage = new Image( Sytenor.getSkin().getSprite("light_stone2") );
		threeImage = new Image( Sytenor.getSkin().getSprite("light_stone3") );
		fourImage = new Image( Sytenor.getSkin().getSprite("light_stone4") );
	
		// set size, position
		oneImage.setSize( this.getWidth(), this.getHeight() );
		oneImage.setPosition( 0, 0 );
		twoImage.setSize( this.getWidth(), this.getHeight() );
		twoImage.setPosition( 0, 0 );
		threeImage.setSize( this.getWidth(), this.getHeight() );
		threeImage.setPosition( 0, 0 );
		fourImage.setSize( this.getWidth(), this.getHeight() );
		fourImage.setPosition( 0, 0 );
		
		// add actor
		this.addActor( oneImage );
		this.addActor( twoImage );
		this.addActor( threeImage );
		this.addActor( fourImage);
	}
	
	
	/**
	 * Breaks the stone into four pieces that fly apart and fall down,<br>
	 * then removes the pieces after a delay.<br>
	 */
	public void destroyStone(){

		// Throws ClassCastException unless the stone sits directly in a Cell; the cell's flag is
		// cleared at once, before any animation runs.
		Cell parentCell = (Cell) this.getParent();	
		parentCell.setLightStone(false);		
		Group mainGroup = GameScreen.getStage().getRoot().findActor("MobGroup");

        oneImage = new Image( Sytenor.getSkin().getSprite("light_stone1") );
        twoImage = new Image( Sytenor.getSkin().getSprite("light_stone2") );
        threeImage = new Image( Sytenor.getSkin().getSprite("light_stone3") );
        fourImage = new Image( Sytenor.getSkin().getSprite("light_stone4") );

        // set size, origin, position
        oneImage.setSize( this.getWidth(), this.getHeight() );
        // Each copy starts at the parent cell's position rather than at 0,0, because it is added
        // to MobGroup instead of to this group.
        oneImage.setPosition(parentCell.getX(), parentCell.getY());
        oneImage.setOrigin( this.getWidth() / 2.0f, this.getHeight() / 2.0f );

        
        twoImage.setSize( this.getWidth(), this.getHeight() );
        twoImage.setPosition( parentCell.getX(), parentCell.getY() );
        twoImage.setOrigin( this.getWidth() / 2.0f, this.getHeight() / 2.0f );
        
        threeImage.setSize( this.getWidth(), this.getHeight() );
        threeImage.setPosition( parentCell.getX(), parentCell.getY() );
        threeImage.setOrigin( this.getWidth() / 2.0f, this.getHeight() / 2.0f );

        fourImage.setSize( this.getWidth(), this.getHeight() );
        fourImage.setPosition( parentCell.getX(), parentCell.getY() );
        fourImage.setOrigin( this.getWidth() / 2.0f, this.getHeight() / 2.0f );
		
		if( isRotate ){
			oneImage.rotateBy(180);
			twoImage.rotateBy(180);
			threeImage.rotateBy(180);
			fourImage.rotateBy(180);
		}
		
		// These origins replace the centred ones set above, so each piece's flip and later spin
		// pivot about a point pushed 3 units outward: left, top, right and bottom for pieces one
		// to four.
		oneImage.setOrigin(this.getWidth() / 4.0f - 3, this.getHeight() / 2.0f );
		twoImage.setOrigin( this.getWidth() / 2.0f, this.getHeight() * 3 / 4.0f + 3);
		threeImage.setOrigin( this.getWidth() * 3 / 4.0f + 3, this.getHeight() / 2.0f);
		fourImage.setOrigin( this.getWidth() / 2.0f, this.getHeight() / 4.0f - 3);
		
		mainGroup.addActor(oneImage);
		mainGroup.addActor(twoImage);
		mainGroup.addActor(threeImage);
		mainGroup.addActor(fourImage);
		
		// An actor runs all its actions together, so each piece slides sideways with pow3Out
		// easing, spins, and falls with pow2In easing over the same 0.6 seconds, tracing an arc;
		// new actions are built for every piece because one Action instance serves one actor.
		Action downAction = createDownAction();
		
		Action moveAction;
		Action spinAction;
		// Example with isRotate false: piece one goes 200 left and spins +500 degrees, piece two
		// goes 100 left and spins +500, and pieces three and four go 200 and 100 right and spin
		// -500; isRotate true swaps every sign.
		if( isRotate){
			moveAction = moveXAction(200);
			spinAction = rotateAction(false);
		} else{
			moveAction = moveXAction(-200);
			spinAction = rotateAction(true);
		}
		
		
		oneImage.addAction(moveAction);
		oneImage.addAction(spinAction);
		oneImage.addAction(downAction);
		
		downAction = createDownAction();
		
		if( isRotate){
			moveAction = moveXAction(100);
			spinAction = rotateAction(false);
		} else{
			moveAction = moveXAction(-100);
			spinAction = rotateAction(true);
		}		
		
		twoImage.addAction(moveAction);
		twoImage.addAction(spinAction);
		twoImage.addAction(downAction);

		
		downAction = createDownAction();
		
		if( isRotate){
			moveAction = moveXAction(-200);
			spinAction = rotateAction(true);
		} else{
			moveAction = moveXAction(200);
			spinAction = rotateAction(false);
		}			
		
		threeImage.addAction(moveAction);
		threeImage.addAction(spinAction);
		threeImage.addAction(downAction);

		
		downAction = createDownAction();
		
		if( isRotate){
			moveAction = moveXAction(-100);
			spinAction = rotateAction(true);
		} else{
			moveAction = moveXAction(100);
			spinAction = rotateAction(false);
		}		
		
		fourImage.addAction(moveAction);
		fourImage.addAction(spinAction);
		fourImage.addAction(downAction);
		
		Action deleteAction = new Action(){
			@Override
			public boolean act( float delta ) {
				Group mainGroup = GameScreen.getStage().getRoot().findActor("MobGroup");
				mainGroup.removeActor(oneImage);
				mainGroup.removeActor(twoImage);
				mainGroup.removeActor(threeImage);
				mainGroup.removeActor(fourImage);
				return true;
			}			
		};
		
        // The removal waits 1.0 second, longer than the 0.6 second animation, and is attached to
        // the parent cell, so it runs as long as that cell keeps acting.
        DelayAction delay = new DelayAction();
        delay.setDuration( 1.0f );
		parentCell.addAction( Actions.sequence(delay, deleteAction ) );

	}
	
	/**
	 * Fall of 1000 units in 0.6 seconds, slow at first and accelerating.
	 */
	private Action createDownAction(){
		MoveByAction downAction = new MoveByAction();
		downAction.setAmountY(-1000);
		downAction.setDuration( 0.6f );
		downAction.setInterpolation( Interpolation.pow2In );
		 	
		return downAction;
	} 
	
	/**
	 * val true gives +500 degrees (counterclockwise in scene2d) and false gives -500, both spread
	 * linearly over 0.6 seconds.
	 */
	private RotateByAction rotateAction( boolean val ){
		RotateByAction rotateAction = new RotateByAction();
		
        rotateAction.setInterpolation( Interpolation.linear );
        rotateAction.setDuration( 0.6f );
        if( val )
        	rotateAction.setAmount( 500 );
     	else
     		 rotateAction.setAmount( -500 );
		
		return rotateAction;
	}
	
	/**
	 * Sideways move by x over 0.6 seconds, fast at first and easing out, so the pieces leave
	 * sideways before the accelerating fall takes over.
	 */
	private MoveByAction moveXAction( float x ){
		MoveByAction moveSideAction = new MoveByAction();
		moveSideAction.setAmountX(x);
		moveSideAction.setDuration( 0.6f );
		moveSideAction.setInterpolation( Interpolation.pow3Out );
		
		return moveSideAction;
	}

}
