/*
 * A 120-cell button for one editor mode inside EditorModeTableWindow. It holds the mode and draws
 * the sprite image it was given. Clicking it clears every Cell's starter in "CellGroup", sets the
 * LeftEditor's mode, refreshes LeftEditorInfo's image, hides "EditorModeWindow" and removes the
 * CellGroupEditor mask. All these actors are found by name on the stage.
 */
package com.sytenor.screen.scene2d.ui.button.info;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sytenor.Sytenor;
import com.sytenor.screen.EditorScreen;
import com.sytenor.screen.scene2d.gameobject.Cell;
import com.sytenor.screen.scene2d.gameobject.CellGroupEditor;
import com.sytenor.screen.scene2d.ui.button.LeftEditor;

public class LeftEditorInfoButtonMode extends Button {
    private LeftEditor.Mode mode;


    public LeftEditorInfoButtonMode(Image image, LeftEditor.Mode mode) {
        // An empty ButtonStyle has no up or down drawables, so only the child image is visible.
        super(new ButtonStyle());
        this.mode = mode;

        // A 100×100 image at offset 10 leaves a 10-unit margin inside the 120×120 table cell.
        image.setSize(100, 100);
        image.setPosition(10, 10);
        addMyListener();
        addActor(image);
    }


    private void addMyListener() {
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // setMode has to come before changeImage, because changeImage reads the mode back
                // from its LeftEditor parent.
                Sytenor.playSound("menu_sound");
                // Only children that are Cell instances get removeStarter. Any other actor in the
                // group is skipped.
                for (Actor actor : ((Group) getStage().getRoot().findActor("CellGroup")).getChildren()) {
                    if (actor instanceof Cell) ((Cell) actor).removeStarter();
                }

                ((LeftEditor) (EditorScreen.getStage().getRoot().findActor("LeftEditor"))).setMode(mode);
                ((LeftEditorInfo) (EditorScreen.getStage().getRoot().findActor("LeftEditorInfo"))).changeImage();
                // The picker closes once a mode is chosen. LeftEditorInfo's click handler shows it
                // again.
                EditorScreen.getStage().getRoot().findActor("EditorModeWindow").setVisible(false);
                ((CellGroupEditor) (getStage().getRoot().findActor("CellGroup"))).removeMask();
            }
        });
    }
}
