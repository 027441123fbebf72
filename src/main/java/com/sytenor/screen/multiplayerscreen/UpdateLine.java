/*
 * An animated line of five full-height colour strips, each starting at zero width at the group's
 * left edge. start shows the group and repeats forever a cycle that runs repeatAction and then
 * waits 2.5 seconds. repeatAction queues, on each strip in turn, a step bringing it to the front,
 * a widening to the full group size, and a later collapse back to zero width. stop hides the group
 * and clears the group's own actions.
 */
package com.sytenor.screen.multiplayerscreen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SizeToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sytenor.Sytenor;

public class UpdateLine extends Group {

    private Action repeatAction;
    private Image red, orange, yellow, blue, darkBlue;
    /**
     * Holds the same five images in stacking order so the loop in repeatAction can address them by
     * index.
     */
    private Image[] strips = new Image[5];

    /**
     * Seconds each widening takes; the gap between strip starts is duration minus 0.5, which is
     * 0.5 with the value 1.
     */
    private float duration = 1;

    public UpdateLine (float width, float height) {
        this.setSize(width, height);
        this.setPosition(0, 0);
        this.setName("UpdateLine");

        red = new Image(Sytenor.getSkin().getSprite("red"));
        red.setSize(0, this.getHeight());
        red.setPosition(0, 0);
        addActor(red);
        strips[0] = red;

        orange = new Image(Sytenor.getSkin().getSprite("orange"));
        orange.setSize(0, this.getHeight());
        orange.setPosition(0, 0);
        addActor(orange);
        strips[1] = orange;

        yellow = new Image(Sytenor.getSkin().getSprite("yellow"));
        yellow.setSize(0, this.getHeight());
        yellow.setPosition(0, 0);
        addActor(yellow);
        strips[2] = yellow;

        blue = new Image(Sytenor.getSkin().getSprite("blue"));
        blue.setSize(0, this.getHeight());
        blue.setPosition(0, 0);
        addActor(blue);
        strips[3] = blue;

        darkBlue = new Image(Sytenor.getSkin().getSprite("dark_blue"));
        darkBlue.setSize(0, this.getHeight());
        darkBlue.setPosition( 0, 0);
        addActor(darkBlue);
        strips[4] = darkBlue;

        setZ();

        repeatAction = new Action() {
            @Override
            public boolean act(float delta) {

                // One second into each cycle these three strips are set back to zero width, before
                // any of them starts growing again in that cycle (yellow at 1, blue at 1.5, dark
                // blue at 2 seconds).
                yellow.addAction(sequence(delay(duration),endAction(yellow)));
                blue.addAction(sequence(delay(duration),endAction(blue)));
                darkBlue.addAction(sequence(delay(duration),endAction(darkBlue)));

                for (int i = 0; i < 5; i++) {
                    // Strip i comes to the front at 0.5·i seconds, widens until 0.5·i+1, waits
                    // 0.5·(i+1), then collapses: red collapses at 1.5 s and dark blue at 5.5 s,
                    // while the next cycle begins 2.5 s in, so cycles overlap.
                    strips[i].addAction(sequence(delay((duration-0.5f)*i),completeAction(strips[i]),
                            zoomAction(),delay((duration-0.5f)*(i+1)),endAction(strips[i])));
                }

                // Returning true ends this action right after queuing, so the enclosing sequence
                // moves on to its delay at once.
                return true;
            }
        };
    }

    /**
     * Sets the first stacking order, red lowest to dark blue highest; completeAction later changes
     * it with toFront.
     */
    private void setZ () {
        red.setZIndex(0);
        orange.setZIndex(1);
        yellow.setZIndex(2);
        blue.setZIndex(3);
        darkBlue.setZIndex(4);
    }

    /**
     * A new SizeToAction is built for every strip because an action runs on one actor at a time;
     * it grows the strip to the group's full size with a fast start that eases out.
     */
    private Action zoomAction () {

        SizeToAction action = new SizeToAction();
        action.setDuration(duration);
        action.setWidth(this.getWidth());
        action.setHeight(this.getHeight());
        action.setInterpolation(Interpolation.pow3Out);

        return action;
    }

    /**
     * Moves the strip above the others so the strip now widening covers those already drawn.
     */
    private Action completeAction (final Actor image) {

        Action action = new Action() {
            @Override
            public boolean act(float delta) {
                image.toFront();
                return true;
            }
        };

        return action;
    }

    /**
     * Collapses the strip to zero width so it can widen again.
     */
    private Action endAction (final Actor image) {

        Action action = new Action() {
            @Override
            public boolean act(float delta) {
                image.setWidth(0);
                return true;
            }
        };

        return action;
    }

    /**
     * Each call adds a new forever-repeating action to the group; one cycle is repeatAction
     * followed by (1 − 0.5) × 5 = 2.5 seconds.
     */
    public void start () {

        this.setVisible(true);
        this.addAction(repeat(RepeatAction.FOREVER, sequence(repeatAction,delay((duration-0.5f)*5))));
    }

    /**
     * Clearing the group's actions stops further cycles from being started.
     */
    public void stop () {

        this.setVisible(false);
        this.clearActions();
    }

}
