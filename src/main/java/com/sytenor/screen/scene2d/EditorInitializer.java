/*
 * Builds the level editor's scene2d content on a given stage. createScene2d stores the stage and
 * level, then createGroups creates the game field with its CellGroupEditor, LeftEditor and
 * RightEditor groups, the editor windows, several menus and a hints group. Clicks on the game
 * field go to inputFunction, which finds the "CellGroup" and "LeftEditor" actors by name and
 * applies the edit for the current mode at the clicked point. The hints show only the first time,
 * tracked in the "show_menu" preferences, and any click on the stage hides them.
 */
package com.sytenor.screen.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.level.Level;
import com.sytenor.screen.menu.LevelSavedMenu;
import com.sytenor.screen.menu.LowButton;
import com.sytenor.screen.menu.LowFinalMenu;
import com.sytenor.screen.menu.LowGate;
import com.sytenor.screen.menu.LowPortalsMenu;
import com.sytenor.screen.menu.LowStartMenu;
import com.sytenor.screen.menu.ManyButton;
import com.sytenor.screen.menu.MyTextButton;
import com.sytenor.screen.menu.SaveAfterBackMenu;
import com.sytenor.screen.menu.StartLessFinalMenu;
import com.sytenor.screen.scene2d.gameobject.CellGroupEditor;
import com.sytenor.screen.scene2d.ui.button.EditorColorWindow;
import com.sytenor.screen.scene2d.ui.button.EditorLevelNameWindow;
import com.sytenor.screen.scene2d.ui.button.EditorMobWindow;
import com.sytenor.screen.scene2d.ui.button.EditorModeWindow;
import com.sytenor.screen.scene2d.ui.button.LeftEditor;
import com.sytenor.screen.scene2d.ui.button.RightEditor;
import com.sytenor.utils.ColorTextureCreater;
import com.sytenor.utils.GamePosition;
import com.sytenor.utils.GameResolution;

public class EditorInitializer {

    /**
     * Stored so every helper can add actors to, and look them up on, the stage root.
     */
    Stage stage;
    Level level;

    /**
     * Must run before any click reaches inputFunction, which reads stage.
     */
    public void createScene2d (Stage stage, Level level) {

        this.stage = stage;
        this.level = level;

        createGroups();

    }

    private void createGroups() {

        Group GameFieldGroup = createGameFieldGroup();

        Group UILeftGroup = new LeftEditor();

        Group UIRightGroup = new RightEditor();

        final Group hintGroup = createHintsGroup();

        // Registered on the stage, so a click anywhere hides the hints; once hidden, later clicks
        // change nothing.
        stage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(hintGroup.isVisible()) {
                    hintGroup.setVisible(false);
                }
            }
        });

        // The editor windows are all created hidden.
        EditorModeWindow editorModeWindow = new EditorModeWindow();
        editorModeWindow.setVisible(false);

        EditorColorWindow editorColorWindow = new EditorColorWindow();
        editorColorWindow.setVisible(false);

        EditorMobWindow editorMobWindow = new EditorMobWindow();
        editorMobWindow.setVisible(false);

        EditorLevelNameWindow editorNameWindow = new EditorLevelNameWindow();
        editorNameWindow.setVisible(false);

        SaveAfterBackMenu saveAfterBackMenu = new SaveAfterBackMenu();
        stage.addActor(saveAfterBackMenu);

        LevelSavedMenu levelSavedMenu = new LevelSavedMenu();
        stage.addActor(levelSavedMenu);

        LowPortalsMenu lowPortalsMenu = new LowPortalsMenu();
        stage.addActor(lowPortalsMenu);

        LowFinalMenu lowFinalMenu = new LowFinalMenu();
        stage.addActor(lowFinalMenu);

        LowStartMenu lowStartMenu = new LowStartMenu();
        stage.addActor(lowStartMenu);

        LowGate lowGate = new LowGate();
        stage.addActor(lowGate);

        LowButton lowButton = new LowButton();
        stage.addActor(lowButton);

        ManyButton manyButton = new ManyButton();
        stage.addActor(manyButton);

        StartLessFinalMenu startLessFinalMenu = new StartLessFinalMenu();
        stage.addActor(startLessFinalMenu);

        // A ClickListener reports x and y in the coordinates of the actor it is attached to, so
        // inputFunction receives points relative to the game field group, not the stage.
        ClickListener clickListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                inputFunction(x,y);
            }
        };

        GameFieldGroup.addListener(clickListener);

        // setZIndex ranks an actor only among siblings under the same parent, and an index past
        // the last child moves the actor to the end, drawn on top; hintGroup gets the highest
        // value so the hints sit above the editor content.
        GameFieldGroup.setZIndex(1);
        UILeftGroup.setZIndex(2);
        UIRightGroup.setZIndex(3);
        editorModeWindow.setZIndex(4);
        editorColorWindow.setZIndex(5);
        editorMobWindow.setZIndex(6);
        editorNameWindow.setZIndex(7);
        levelSavedMenu.setZIndex(8);
        hintGroup.setZIndex(9);
    }

    private Group createHintsGroup () {

        // A zero-sized group still draws its children.
        Group group = createGroup("HintsGroup",0, 0, 0, 0, stage.getRoot());
        MyTextButton hint1 = new MyTextButton(Sytenor.getLanguageController().getString("multiplayer_hint_2"),400,150,"blue");
        // Left-aligned just right of the left UI area, two thirds up its height.
        hint1.setPosition(GameResolution.UILeftWidth+10,GameResolution.UILeftHeight*2f/3f,Align.left);
        group.addActor(hint1);

        Image arrow1 = new Image(Sytenor.getSkin().getSprite("arrow_hint"));
        arrow1.setSize(45,150);
        arrow1.setOrigin(Align.center);
        // Turned 180 degrees about its centre, then right-aligned on the same point as hint1's
        // left edge.
        arrow1.rotateBy(180);
        arrow1.setPosition(GameResolution.UILeftWidth+10, GameResolution.UILeftHeight*2f/3f,Align.right);
        arrow1.setColor(ColorTextureCreater.rgba8888ToColor(0x00C9FFFF));
        group.addActor(arrow1);

        MyTextButton hint2 = new MyTextButton(Sytenor.getLanguageController().getString("multiplayer_hint_3"),380,150,"orange");
        // hint2 and hint3 are right-aligned 20 units inside the field's right edge, at two thirds
        // and one third of UILeftHeight, each with an arrow left-aligned on the same point.
        hint2.setPosition(GameResolution.UILeftWidth+GameResolution.GameFieldWidth-20,GameResolution.UILeftHeight*2f/3f,Align.right);
        group.addActor(hint2);

        Image arrow2 = new Image(Sytenor.getSkin().getSprite("arrow_hint"));
        arrow2.setSize(45,150);
        arrow2.setPosition(GameResolution.UILeftWidth+GameResolution.GameFieldWidth-20, GameResolution.UILeftHeight*2f/3f,Align.left);
        arrow2.setColor(ColorTextureCreater.rgba8888ToColor(0xFD9949FF));
        group.addActor(arrow2);

        MyTextButton hint3 = new MyTextButton(Sytenor.getLanguageController().getString("multiplayer_hint_4"),550,150,"red");
        hint3.setPosition(GameResolution.UILeftWidth+GameResolution.GameFieldWidth-20,GameResolution.UILeftHeight*1f/3f,Align.right);
        group.addActor(hint3);

        Image arrow3 = new Image(Sytenor.getSkin().getSprite("arrow_hint"));
        arrow3.setSize(45,150);
        arrow3.setPosition(GameResolution.UILeftWidth+GameResolution.GameFieldWidth-20, GameResolution.UILeftHeight*1f/3f,Align.left);
        arrow3.setColor(ColorTextureCreater.rgba8888ToColor(0xFF7750FF));
        group.addActor(arrow3);

        // On first run the flag is missing, so it reads false: the hints stay visible and true is
        // written and flushed at once. Every later editor start reads true and hides the group.
        Preferences prefs1 = Gdx.app.getPreferences("show_menu");
        boolean editorWasShow = prefs1.getBoolean("editor", false);

        if (editorWasShow) group.setVisible(false);
        else {
            prefs1.putBoolean("editor",true);
            prefs1.flush();
        }

        return group;
    }

    /**
     * Requires actors named "CellGroup" and "LeftEditor" under the stage root. setRemove runs on
     * every click, whatever the mode, before the mode-specific call.
     */
    public void inputFunction(float x, float y) {

        CellGroupEditor cellGroupEditor = stage.getRoot().findActor("CellGroup");
        cellGroupEditor.setRemove(x, y);

        // Mode NO plays the busy sound and every other mode the colour sound; NO has no case in
        // the switch, so such a click only runs the setRemove above.
        if (((LeftEditor) stage.getRoot().findActor("LeftEditor")).getMode() == LeftEditor.Mode.NO) {
            Sytenor.playSound("busy_sound");
        } else Sytenor.playSound("color_sound");

        switch (((LeftEditor) stage.getRoot().findActor("LeftEditor")).getMode()) {

            case STONE:
                cellGroupEditor.setStone(x, y);
                break;

            case DELETER:
                cellGroupEditor.setDeleter(x, y);
                break;

            case RESTRICTED:
                cellGroupEditor.setRestricted(x, y);
                break;

            case PORTAL0:
                cellGroupEditor.setPortal(x, y, 0);
                break;

            case PORTAL1:
                cellGroupEditor.setPortal(x, y, 1);
                break;

            case PORTAL2:
                cellGroupEditor.setPortal(x, y, 2);
                break;

            case REMOVE:
                cellGroupEditor.setRemove(x, y);
                break;

            case FINAL:
                cellGroupEditor.setFinal(x, y);
                break;

            case MOB:
                cellGroupEditor.setStarter(x, y);
                break;

            case BOX:
                cellGroupEditor.setBox(x, y);
                break;

            case GATE:
                cellGroupEditor.setGate(x, y);
                break;

            case GATE_BUTTON:
                cellGroupEditor.setGateButton(x, y);
                break;

            case ROTATOR:
                cellGroupEditor.setRotator(x, y);
                break;

            case LIGHT_STONE:
                cellGroupEditor.setLightStone(x, y);
                break;

            // No break is needed here because this is the last case in the switch.
            case OPEN_GATE:
                cellGroupEditor.setOpenGate(x,y);
        }
    }

    private Group createGameFieldGroup () {

        Group group = createGroup("GameFieldGroup", GamePosition.GameFieldPositionX, 0,
                GameResolution.GameFieldWidth, GameResolution.GameFieldHeight, stage.getRoot());

        // Covers the whole field group from its origin and is given the group as its parent.
        CellGroupEditor cellGroup = new CellGroupEditor(0, 0, group.getWidth(), group.getHeight(), group);
        cellGroup.setZIndex(1);

        return group;
    }

    /**
     * Names, places and sizes a new group and adds it to parent before returning it.
     */
    private Group createGroup (String name, float x, float y, float width, float height, Group parent) {
        Group group = new Group();
        group.setName(name);
        group.setPosition(x,y);
        group.setSize(width,height);
        parent.addActor(group);
        return group;
    }
}
