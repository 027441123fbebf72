/*
 * Cell-sized table whose single image runs one of three scale animations. The constructor starts
 * an endless pulse, ready jumps to 4x, and toDefault shrinks back to 1x and then restarts the
 * pulse. ready and toDefault clear the image's actions first, so only one animation runs at a time
 * and each call overrides the previous one.
 */
package com.sytenor.screen.scene2d.gameobject;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.sytenor.Sytenor;
import com.sytenor.utils.GameResolution;

/**
 * Table-based variant of Deleter with the same animations. The table centers the quarter-cell
 * image instead of placing it by hand, and nothing is clipped.
 */
public class TableDeleter extends Table {

    /**
     * Holds the most recent pulse; the copy on the image's action list is what actually runs.
     */
    private Action mainAction;

    private Image background;

    public TableDeleter() {
        background = new Image(Sytenor.getSkin().getSprite("deleter"));
        setSize(GameResolution.CellWidth, GameResolution.CellHeight);
        setPosition(0, 0);

        // The image is a quarter of the cell, so a 160x160 cell gives 40x40, and scale 4 brings it
        // back to 160x160.
        background.setSize(GameResolution.CellWidth / 4, GameResolution.CellHeight / 4);
        // Origin at the image center, so scaling grows and shrinks around the middle.
        background.setOrigin(background.getWidth() / 2, background.getHeight() / 2);
        // The cell gets the same quarter size, so the table centres the image without stretching
        // it.
        add(background).center().size(GameResolution.CellWidth / 4, GameResolution.CellHeight / 4);
        createAction();
    }

    /**
     * Endless pulse: 1.8x in 0.1 s, then 1x over 1.7 s. A count of -1 repeats forever.
     */
    private void createAction() {
        ScaleToAction scale1 = new ScaleToAction();
        scale1.setInterpolation(Interpolation.pow5Out);
        scale1.setDuration(.1f);
        scale1.setScale(1.8f);

        ScaleToAction scale2 = new ScaleToAction();
        scale2.setInterpolation(Interpolation.pow2Out);
        scale2.setDuration(1.7f);
        scale2.setScale(1f);

        // One cycle lasts 0.1 + 1.7 = 1.8 s.
        mainAction = Actions.repeat(-1, Actions.sequence(scale1, scale2));
        background.addAction(mainAction);
    }

    /**
     * Replaces the pulse with a 0.2 s grow to 4x, which brings the quarter-cell image to full cell
     * size.
     */
    public void ready() {
        ScaleToAction scale1 = new ScaleToAction();
        scale1.setInterpolation(Interpolation.pow3Out);
        scale1.setDuration(.2f);
        scale1.setScale(4f);

        // Clearing first stops the pulse, which would otherwise keep changing the scale during the
        // grow.
        background.clearActions();
        background.addAction(scale1);
    }

    /**
     * Shrinks to 1x over 0.8 s, then restarts the pulse once the scale finishes.
     */
    public void toDefault() {
        ScaleToAction scale1 = new ScaleToAction();
        scale1.setInterpolation(Interpolation.pow3Out);
        scale1.setDuration(.8f);
        scale1.setScale(1f);

        // act returns true, so this action finishes on its first frame; as the last step of the
        // sequence it runs only after the 0.8 s shrink.
        Action completeAction = new Action() {
            @Override
            public boolean act(float delta) {
                createAction();
                return true;

            }
        };

        // This also drops a ready grow that is still running, so the shrink starts from whatever
        // scale the image has reached.
        background.clearActions();
        background.addAction(Actions.sequence(scale1, completeAction));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

}
