/*
 * Shows the currently selected editor tool as an image in the left editor panel, and acts as the
 * button that opens the tool picker. A click shows the actor named "EditorModeWindow" and hides
 * the colour, mob and level-name windows. So all four named actors must exist on EditorScreen's
 * stage, or findActor yields null. After a mode is chosen, changeImage rebuilds the image from the
 * parent LeftEditor's current mode. This means the parent must be a LeftEditor and its mode must
 * already be updated.
 */
package com.sytenor.screen.scene2d.ui.button.info;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.screen.EditorScreen;
import com.sytenor.screen.scene2d.ui.button.LeftEditor;
import com.sytenor.utils.GameResolution;

public class LeftEditorInfo extends Table {
    private Actor image;

    public LeftEditorInfo(Group group) {
        setName("LeftEditorInfo");
        // The table is half the left panel's width and square. Its centre sits at the panel's
        // horizontal midpoint and two thirds of the panel's height.
        setSize(GameResolution.UILeftWidth / 2f, GameResolution.UILeftWidth / 2f);
        setPosition(GameResolution.UILeftWidth / 2f, GameResolution.UILeftHeight * 2f / 3f, Align.center);
        Sytenor.getSkin().getSprite("stone");

        // This starts with an EditorModeImage. The first call to changeImage replaces it with a
        // plain Image.
        image = new EditorModeImage();
        image.setName("LeftEditorInfoImage");
        image.setSize(GameResolution.UILeftWidth / 2f, GameResolution.UILeftWidth / 2f);
        // The image is centred inside this table using the table's own size, which was set just
        // above.
        image.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(image);

        // The listener opens the mode picker and hides the other editor windows, so only one of
        // these windows is visible after a click.
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Sytenor.playSound("menu_sound");
                if (!EditorScreen.getStage().getRoot().findActor("EditorModeWindow").isVisible()) {
                    EditorScreen.getStage().getRoot().findActor("EditorModeWindow").setVisible(true);
                }
                if (EditorScreen.getStage().getRoot().findActor("EditorColorWindow").isVisible())
                    EditorScreen.getStage().getRoot().findActor("EditorColorWindow").setVisible(false);

                if (EditorScreen.getStage().getRoot().findActor("EditorMobWindow").isVisible())
                    EditorScreen.getStage().getRoot().findActor("EditorMobWindow").setVisible(false);

                if (EditorScreen.getStage().getRoot().findActor("EditorLevelNameWindow").isVisible())
                    EditorScreen.getStage().getRoot().findActor("EditorLevelNameWindow").setVisible(false);
            }
        });

        group.addActor(this);
    }

    /**
     * Swaps the shown image for the sprite that matches the parent LeftEditor's mode. It uses the
     * same sprite names as EditorModeTableWindow, with "gray" for FINAL and "cross" for REMOVE.
     */
    public void changeImage() {
        removeActor(image);

        // The cast requires this table's parent to be a LeftEditor, or it throws
        // ClassCastException.
        switch (((LeftEditor) (getParent())).getMode()) {
            case STONE:
                image = new Image(Sytenor.getSkin().getSprite("stone"));
                break;
            case DELETER:
                image = new Image(Sytenor.getSkin().getSprite("deleter"));
                break;
            case RESTRICTED:
                image = new Image(Sytenor.getSkin().getSprite("restricted"));
                break;
            case PORTAL0:
                image = new Image(Sytenor.getSkin().getSprite("portal0"));
                break;
            case PORTAL1:
                image = new Image(Sytenor.getSkin().getSprite("portal1"));
                break;
            case PORTAL2:
                image = new Image(Sytenor.getSkin().getSprite("portal2"));
                break;
            case REMOVE:
                image = new Image(Sytenor.getSkin().getSprite("cross"));
                break;
            case FINAL:
                image = new Image(Sytenor.getSkin().getSprite("gray"));
                break;
            case BOX:
                image = new Image(Sytenor.getSkin().getSprite("box"));
                break;
            case GATE:
                image = new Image(Sytenor.getSkin().getSprite("gate"));
                break;
            case GATE_BUTTON:
                image = new Image(Sytenor.getSkin().getSprite("gate_button"));
                break;
            case ROTATOR:
                image = new Image(Sytenor.getSkin().getSprite("rotator"));
                break;
            case LIGHT_STONE:
                image = new Image(Sytenor.getSkin().getSprite("light_stone"));
                break;
            case OPEN_GATE:
                image = new Image(Sytenor.getSkin().getSprite("open_gate"));
                break;
            // Any mode not listed keeps the image reference that was just removed, and the lines
            // below add it back.
            default:
                break;
        }

        // A new Image starts at its sprite's size, so the size and centring are applied again on
        // every swap.
        image.setSize(GameResolution.UILeftWidth / 2f, GameResolution.UILeftWidth / 2f);
        image.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(image);
    }
}
