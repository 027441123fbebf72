/*
 * Draws a cell as two half-size squares in opposite diagonal quadrants; for types 1 and 2 they
 * keep sliding sideways past each other and back. The constructor chooses the sprite and the
 * starting quadrants by type, then calls createAction, which attaches an endless slide-and-wait
 * loop to each square.
 */
package com.sytenor.screen.scene2d.gameobject;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sytenor.Sytenor;
import com.sytenor.utils.GameResolution;

/**
 * <b>나눠지고 합쳐지고를 반복하는 cell입니다!</b><br>
 */
public class Restricted extends Group {

	private Image firstCube;
	private Image secondCube;
	
	/**
	 * Type 1 uses white squares at top-left and bottom-right; every other type uses gray squares
	 * at bottom-left and top-right.
	 */
	public Restricted( int type ) {
		
		this.setSize( GameResolution.CellWidth, GameResolution.CellHeight );
		this.setPosition(0, 0);
	
	    if( type == 1 ){
	    	firstCube = new Image( Sytenor.getSkin().getSprite("white") );
	    	secondCube = new Image( Sytenor.getSkin().getSprite("white") );
			firstCube.setPosition(0, GameResolution.CellHeight/2f );
			secondCube.setPosition(GameResolution.CellWidth/2f, 0);
		} else{
	    	firstCube = new Image( Sytenor.getSkin().getSprite("gray_f6") );
	    	secondCube = new Image( Sytenor.getSkin().getSprite("gray_f6") );
			firstCube.setPosition(0, 0);
			secondCube.setPosition(GameResolution.CellWidth/2f, GameResolution.CellHeight/2f );
		}
		
		firstCube.setSize( GameResolution.CellWidth/2f, GameResolution.CellHeight/2f );
		this.addActor( firstCube );
		secondCube.setSize( GameResolution.CellWidth/2f, GameResolution.CellHeight/2f );
		this.addActor( secondCube );
        createAction( type );

	}

	 /**
	  * Each MoveByAction and DelayAction instance appears in only one sequence, because an action
	  * runs on one actor at a time.
	  */
	 private void createAction( int type ){
        	MoveByAction moveBottom1 = new MoveByAction();
        	moveBottom1.setInterpolation( Interpolation.pow3In );
        	moveBottom1.setDuration( 0.1f );
        	moveBottom1.setAmountY( -GameResolution.CellHeight/2f );
        	MoveByAction moveRight1 = new MoveByAction();
        	moveRight1.setInterpolation( Interpolation.pow3In );
        	moveRight1.setDuration( 0.1f );
        	moveRight1.setAmountX( GameResolution.CellWidth/2f );
        	MoveByAction moveTop1 = new MoveByAction();
        	moveTop1.setInterpolation( Interpolation.pow3In );
        	moveTop1.setDuration( 0.1f );
        	moveTop1.setAmountY( GameResolution.CellHeight/2f );
        	MoveByAction moveLeft1 = new MoveByAction();
        	moveLeft1.setInterpolation( Interpolation.pow3In );
        	moveLeft1.setDuration( 0.1f );
        	moveLeft1.setAmountX( -GameResolution.CellWidth/2f );
 
        	
        	MoveByAction moveBottom2 = new MoveByAction();
        	moveBottom2.setInterpolation( Interpolation.pow3In );
        	moveBottom2.setDuration( 0.1f );
        	moveBottom2.setAmountY( -GameResolution.CellHeight/2f );
        	MoveByAction moveRight2 = new MoveByAction();
        	moveRight2.setInterpolation( Interpolation.pow3In );
        	moveRight2.setDuration( 0.1f );
        	moveRight2.setAmountX( GameResolution.CellWidth/2f );
        	MoveByAction moveTop2 = new MoveByAction();
        	moveTop2.setInterpolation( Interpolation.pow3In );
        	moveTop2.setDuration( 0.1f );
        	moveTop2.setAmountY( GameResolution.CellHeight/2f );
        	MoveByAction moveLeft2 = new MoveByAction();
        	moveLeft2.setInterpolation( Interpolation.pow3In );
        	moveLeft2.setDuration( 0.1f );
        	moveLeft2.setAmountX( -GameResolution.CellWidth/2f );	    	
	    	
	    	
	    	DelayAction wait1 = new DelayAction();
	    	wait1.setDuration( 0.6f );
	    	DelayAction wait2 = new DelayAction();
	    	wait2.setDuration( 0.6f );
	    	DelayAction wait3 = new DelayAction();
	    	wait3.setDuration( 0.6f );
	    	DelayAction wait4 = new DelayAction();
	    	wait4.setDuration( 0.6f );
	    	
	    	
	    	// One loop lasts 1.4 seconds: 0.1 to slide half a cell, 0.6 still, 0.1 to slide back,
	    	// 0.6 still. For type 1 the first square goes from top-left to top-right while the
	    	// second goes from bottom-right to bottom-left, so the two diagonal quadrants swap and
	    	// then swap back.
	    	if( type == 1 ) {
	    		firstCube.addAction( Actions.repeat( RepeatAction.FOREVER, 
	    				Actions.sequence( moveRight1, wait1, moveLeft1, wait2 ) ) );
	    		secondCube.addAction( Actions.repeat( RepeatAction.FOREVER, 
	    				Actions.sequence( moveLeft2, wait3, moveRight2, wait4 ) ) );
	    	}
	    	
	    	// Type 2 gets the same loop, but from the gray start the first square moves from
	    	// bottom-left to bottom-right and the second from top-right to top-left; other types
	    	// get no action and stay still.
	    	if( type == 2 ){
	    		firstCube.addAction( Actions.repeat( RepeatAction.FOREVER, 
	    				Actions.sequence( moveRight1, wait1, moveLeft1, wait2 ) ) );
	    		secondCube.addAction( Actions.repeat( RepeatAction.FOREVER, 
	    				Actions.sequence( moveLeft2, wait3, moveRight2, wait4 ) ) );
	    	}
	    	
}
	 
	 
	@Override
	public void draw(Batch batch, float parentAlpha) {

		super.draw(batch, parentAlpha);

		
	}
	
	
}
