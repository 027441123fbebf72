/*
 * Holds a vertically scrolling Table of level rows and asks its subclass for another page whenever
 * the user drags past the bottom. Subclasses implement getLevels, addButtons and updateButtons,
 * and share the loading flag, the exceptionId list and the first-use flag kept here.
 */
package com.sytenor.screen.multiplayerscreen;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.sytenor.utils.GameResolution;

/**
 * Scrollable list of level rows. Subclasses fetch pages through getLevels and fill levelRows.
 */
public abstract class LevelTable extends Table {


    private boolean isFirst = true;

    protected Table levelRows;

    protected Array<Integer> exceptionId = new Array<Integer>();

    protected boolean loading = false;

    protected ScrollPane scrollPane;

    public LevelTable() {

        setSize(GameResolution.FullWidthUI, GameResolution.FullHeightUI - 100);

        levelRows = new Table();
        // The 300 bottom padding leaves empty room below the last row.
        levelRows.padBottom(300);
        levelRows.setClip(false);

        scrollPane = new ScrollPane(levelRows);
        // Horizontal scrolling is turned off, so only vertical scrolling remains.
        scrollPane.setScrollingDisabled(true, false);

        add(scrollPane).fill().expand();
        scrollPane.setFillParent(true);


    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Any error while drawing is printed, and the rest of this frame's draw is skipped instead
        // of the error propagating.
        try {
            super.draw(batch, parentAlpha);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Runs every frame: getLevels(false) is called on each frame in which the list is
        // overscrolled more than 30 past its bottom and loading is false.
        if (scrollPane.getScrollY() > (scrollPane.getMaxY() + 30) && !loading) {
            getLevels(false);
        }
    }


    public abstract void getLevels(boolean init);

    protected abstract void addButtons(String topLevels);

    public abstract void updateButtons();

    protected void addToException(int value) {
        exceptionId.add(value);
    }

    protected boolean isFirst() {
        return isFirst;
    }

    protected void setUsed() {
        isFirst = false;
    }

    protected void setUnUsed() {
        isFirst = true;
    }

    public boolean isLoading() {
        return loading;
    }
}
