/*
 * Cell-sized actor that animates a deleter sprite by scaling a quarter-size image about its
 * center. While idle the image pulses without end: up to 1.8 times in 0.1 s, then back to 1 over
 * 1.7 s. ready() stops the pulse and grows the image to 4 times, which fills the cell, and
 * toDefault() shrinks it back over 0.8 s and then restarts the pulse. draw clips the children to
 * the cell rectangle, so the scaled image never spills outside it.
 */
package com.sytenor.screen.scene2d.gameobject;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.utils.GameResolution;

public class Deleter extends Group {

    private Action mainAction;

    private Image background;

    public Deleter() {
        background = new Image(Sytenor.getSkin().getSprite("deleter"));
        setSize(GameResolution.CellWidth, GameResolution.CellHeight);
        setPosition(0, 0);
        setOrigin(getWidth() / 2, getHeight() / 2);
        // A quarter of the cell, so scale 4 in ready() makes it exactly cell size; the origin set
        // below is its center, so scaling grows it in place.
        background.setSize(GameResolution.CellWidth / 4, GameResolution.CellHeight / 4);
        background.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        background.setOrigin(background.getWidth() / 2, background.getHeight() / 2);
        addActor(background);
        createAction();
    }

    private void createAction() {
        ScaleToAction scale1 = new ScaleToAction();
        scale1.setInterpolation(Interpolation.pow5Out);
        scale1.setDuration(.1f);
        scale1.setScale(1.8f);

        ScaleToAction scale2 = new ScaleToAction();
        scale2.setInterpolation(Interpolation.pow2Out);
        scale2.setDuration(1.7f);
        scale2.setScale(1f);

        // A count of -1 makes the repeat run without end; only clearActions in ready or toDefault
        // stops it.
        mainAction = Actions.repeat(-1, Actions.sequence(scale1, scale2));
        background.addAction(mainAction);
    }

    public void ready() {
        ScaleToAction scale1 = new ScaleToAction();
        scale1.setInterpolation(Interpolation.pow3Out);
        scale1.setDuration(.2f);
        scale1.setScale(4f);

        // Removes the pulse first so it cannot compete with the new scale.
        background.clearActions();
        background.addAction(scale1);
    }

    public void toDefault() {
        ScaleToAction scale1 = new ScaleToAction();
        scale1.setInterpolation(Interpolation.pow3Out);
        scale1.setDuration(.8f);
        scale1.setScale(1f);

        // Runs once the shrink has finished, restarts the pulse and returns true, so the sequence
        // ends at once.
        Action completeAction = new Action() {
            @Override
            public boolean act(float delta) {
                createAction();
                return true;

            }
        };

        background.clearActions();
        background.addAction(Actions.sequence(scale1, completeAction));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Rectangle scissors = new Rectangle();
        // The clip area is the cell rectangle in local coordinates; the transform is applied
        // before calculateScissors so the rectangle is mapped through it into screen space.
        Rectangle clipBounds = new Rectangle(0, 0, GameResolution.CellWidth, GameResolution.CellHeight);
        if (getParent().isTransform()) applyTransform(batch, computeTransform());
        getParent().getStage().calculateScissors(clipBounds, scissors);
        // Draws and pops only when the clip area was actually pushed.
        if (ScissorStack.pushScissors(scissors)) {
            drawChildren(batch, parentAlpha);
            batch.flush();
            ScissorStack.popScissors();
        }
        if (getParent().isTransform()) resetTransform(batch);
    }
}
