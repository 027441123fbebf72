/*
 * Gate tile drawn as five coloured stripes stacked over a background and clipped to its own
 * bounds, so stripes slid sideways out of the frame are hidden. The mode flag records whether the
 * gate is open. changeMode flips mode, slides the stripes left to open or right to close in a
 * staggered cascade, and sets the parent Cell's gate-free flag; on closing it also destroys any
 * Box on that cell. open puts the gate into the open state at once, with no animation. The gate
 * must sit inside a Cell, because changeMode casts its parent to one.
 */
package com.sytenor.screen.scene2d.gameobject;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.sytenor.Sytenor;
import com.sytenor.screen.GameScreen;
import com.sytenor.screen.scene2d.gameobject.mob.Box;
import com.sytenor.utils.GameResolution;

public class Gate extends Group {
    /**
     * Stripes are named from top (one) to bottom (five), and each is one fifth of the gate's
     * height.
     */
    private Image one = new Image(Sytenor.getSkin().getSprite("dark_blue"));
    private Image two = new Image(Sytenor.getSkin().getSprite("blue"));
    private Image three = new Image(Sytenor.getSkin().getSprite("yellow"));
    private Image four = new Image(Sytenor.getSkin().getSprite("orange"));
    private Image five = new Image(Sytenor.getSkin().getSprite("red"));
    /**
     * True while the stripes are slid out, which means the gate is open. It flips as soon as
     * changeMode is called, not when the animation ends.
     */
    private boolean mode=false;
    private Image background;

    /**
     * The gate is 90% of a cell in each direction, and only types 0 and 1 choose a background
     * sprite.
     */
    public Gate(int type) {
        setSize(GameResolution.CellWidth * 0.9f, GameResolution.CellHeight * 0.9f);
        switch (type){
            case 0:
                background =  new Image(Sytenor.getSkin().getSprite("white"));
                break;
            case 1:
                background =  new Image(Sytenor.getSkin().getSprite("gray_f6"));
                break;
        }



        background.setSize(getWidth(),getHeight());
        background.setPosition(0, 0);
        addActor(background);

        // Stripes are laid from the bottom up. With a gate 54 pixels high, each stripe is 10.8
        // high and starts at y 0, 10.8, 21.6, 32.4 and 43.2. They are added after the background,
        // so they draw over it.
        five.setSize(getWidth(), getHeight()/5);
        five.setPosition(0,0);
        addActor(five);

        four.setSize(getWidth(), getHeight()/5);
        four.setPosition(0,getHeight()*1/5);
        addActor(four);

        three.setSize(getWidth(), getHeight()/5);
        three.setPosition(0,getHeight()*2/5);
        addActor(three);

        two.setSize(getWidth(), getHeight()/5);
        two.setPosition(0,getHeight()*3/5);
        addActor(two);

        one.setSize(getWidth(), getHeight()/5);
        one.setPosition(0,getHeight()*4/5);
        addActor(one);

    }

    public void changeMode(){
        // Each stripe moves for one fifth of the current level's getSpeed() value, and the stagger
        // adds four more fifths. A full open or close therefore lasts one speed unit: with speed
        // 1, the top stripe moves from 0 to 0.2 s and the bottom stripe from 0.8 to 1.0 s.
        float delay = GameScreen.getCurrentLevel().getSpeed()/5f;
        if(mode){
            MoveByAction moveAction1 = new MoveByAction();
            moveAction1.setInterpolation(Interpolation.pow3Out);
            moveAction1.setDuration(delay);
            // Closing moves each stripe right by the gate width. This undoes the leftward shift
            // made by opening or by open().
            moveAction1.setAmountX(getWidth());

            MoveByAction moveAction2 = new MoveByAction();
            moveAction2.setInterpolation(Interpolation.pow3Out);
            moveAction2.setDuration(delay);
            moveAction2.setAmountX(getWidth());

            MoveByAction moveAction3 = new MoveByAction();
            moveAction3.setInterpolation(Interpolation.pow3Out);
            moveAction3.setDuration(delay);
            moveAction3.setAmountX(getWidth());

            MoveByAction moveAction4 = new MoveByAction();
            moveAction4.setInterpolation(Interpolation.pow3Out);
            moveAction4.setDuration(delay);
            moveAction4.setAmountX(getWidth());

            MoveByAction moveAction5 = new MoveByAction();
            moveAction5.setInterpolation(Interpolation.pow3Out);
            moveAction5.setDuration(delay);
            moveAction5.setAmountX(getWidth());

            // Delays of 4, 3, 2 and 1 steps go to five, four, three and two, so the bottom stripe
            // starts last and one starts at once.
            DelayAction delayAction1 = new DelayAction();
            delayAction1.setDuration(delay*4f);
            DelayAction delayAction2 = new DelayAction();
            delayAction2.setDuration(delay*3f);
            DelayAction delayAction3 = new DelayAction();
            delayAction3.setDuration(delay*2f);
            DelayAction delayAction4 = new DelayAction();
            delayAction4.setDuration(delay*1f);

            five.addAction(Actions.sequence(delayAction1,moveAction1));
            four.addAction(Actions.sequence(delayAction2,moveAction2));
            three.addAction(Actions.sequence(delayAction3,moveAction3));
            two.addAction(Actions.sequence(delayAction4,moveAction4));
            one.addAction(moveAction5);

            mode=false;

            // The parent Cell's x and y serve as grid indices for getBox. A Box standing in the
            // closing gate is destroyed.
            Box box =GameObject.getBox(((Cell) getParent()).x,((Cell) getParent()).y);
            if(box!=null){
                box.destroyBox();
            }
            ((Cell) getParent()).setGateFree(false);

        }else {
            // Opening mirrors closing with negative amounts, moving the stripes a full width left,
            // outside the clip rectangle used in draw.
            MoveByAction moveAction1 = new MoveByAction();
            moveAction1.setInterpolation(Interpolation.pow3Out);
            moveAction1.setDuration(delay);
            moveAction1.setAmountX(-getWidth());

            MoveByAction moveAction2 = new MoveByAction();
            moveAction2.setInterpolation(Interpolation.pow3Out);
            moveAction2.setDuration(delay);
            moveAction2.setAmountX(-getWidth());

            MoveByAction moveAction3 = new MoveByAction();
            moveAction3.setInterpolation(Interpolation.pow3Out);
            moveAction3.setDuration(delay);
            moveAction3.setAmountX(-getWidth());

            MoveByAction moveAction4 = new MoveByAction();
            moveAction4.setInterpolation(Interpolation.pow3Out);
            moveAction4.setDuration(delay);
            moveAction4.setAmountX(-getWidth());

            MoveByAction moveAction5 = new MoveByAction();
            moveAction5.setInterpolation(Interpolation.pow3Out);
            moveAction5.setDuration(delay);
            moveAction5.setAmountX(-getWidth());

            DelayAction delayAction1 = new DelayAction();
            delayAction1.setDuration(delay*4f);
            DelayAction delayAction2 = new DelayAction();
            delayAction2.setDuration(delay*3f);
            DelayAction delayAction3 = new DelayAction();
            delayAction3.setDuration(delay*2f);
            DelayAction delayAction4 = new DelayAction();
            delayAction4.setDuration(delay*1f);

            five.addAction(Actions.sequence(delayAction1,moveAction1));
            four.addAction(Actions.sequence(delayAction2,moveAction2));
            three.addAction(Actions.sequence(delayAction3,moveAction3));
            two.addAction(Actions.sequence(delayAction4,moveAction4));
            one.addAction(moveAction5);

            // The cell is marked free as soon as the opening starts, before the stripes have
            // finished moving.
            mode=true;

            ((Cell) getParent()).setGateFree(true);
        }
    }

    /**
     * Shifts every stripe one width left with no animation and marks the gate open. It leaves the
     * Cell's gate-free flag unchanged.
     */
    public void open(){
        five.setX(five.getX()-five.getWidth());
        four.setX(four.getX()-four.getWidth());
        three.setX(three.getX()-three.getWidth());
        two.setX(two.getX()-two.getWidth());
        one.setX(one.getX()-one.getWidth());
        mode=true;
    }

    @Override
    public void draw (Batch batch, float parentAlpha) {
        // The clip rectangle is the gate's own local bounds. calculateScissors maps it to screen
        // space through the batch transform, so that transform is applied first.
        Rectangle scissors = new Rectangle();
        Rectangle clipBounds = new Rectangle(0,0,getWidth(), getHeight());
        if (getParent().isTransform()) applyTransform(batch, computeTransform());
        getParent().getStage().calculateScissors(clipBounds, scissors);
        // Draws and pops only when the clip area was actually pushed.
        if (ScissorStack.pushScissors(scissors)) {
            // Flushing while the scissor is still pushed makes the batched stripes render clipped.
            // Without the flush they would be drawn after the pop, unclipped.
            drawChildren(batch, parentAlpha);
            batch.flush();

            ScissorStack.popScissors();
        }
        // Restores the batch transform so later siblings draw in the parent's coordinates.
        if (getParent().isTransform()) resetTransform(batch);
    }
}
