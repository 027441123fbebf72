/*
 * A left-panel tile that shows a mob icon and a count, and stores up to ten mob start positions
 * indexed by mob number minus one. When a level is loaded, the constructor copies its mob count
 * into the label and its start positions into the array. Clicking the tile opens the mob picker
 * and hides the other editor windows, then sets the mode of each EditorMobButtonNum: a number that
 * already has a position becomes ACTIVE, the first number without one becomes RT_ACTIVE, and the
 * rest become DISABLED, so numbers fill in order. EditorMobButtonNum reads the positions back and
 * records its choice through setNum.
 */
package com.sytenor.screen.scene2d.ui.button.info;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.sytenor.Sytenor;
import com.sytenor.screen.EditorScreen;
import com.sytenor.utils.GameResolution;

public class EditorMob extends Table {

    /**
     * The mob number last picked, set by EditorMobButtonNum; it stays 0 until a number is picked.
     */
    private int num = 0;
    /**
     * Slot i holds the start position for mob number i+1, and null means that number has no
     * position yet. getStarterPositions returns this array itself, not a copy, so a caller's
     * changes show up here.
     */
    private Vector2[] starterPositions = new Vector2[10];

    public Vector2[] getStarterPositions(){
        return starterPositions;
    }

    public void setNum(int num) {
        this.num = num;
    }

    private Image image;
    private Label label;

    public EditorMob(Group group) {
        setName("EditorMob");
        setSize(GameResolution.UILeftWidth, GameResolution.UILeftHeight / 3f);
        // The centre sits at one third of the panel height, below the stone tile, which is centred
        // at two thirds.
        setPosition(getWidth()/2, GameResolution.UILeftHeight / 3f, Align.center);

        Sprite sprite = Sytenor.getSkin().getSprite("mob_simple");
        image = new Image(sprite);
        image.setSize(GameResolution.UILeftWidth / 2f, GameResolution.UILeftWidth / 2f);
        image.setPosition(getWidth() / 3, getHeight() / 2, Align.center);
        addActor(image);

        if (EditorScreen.getCurrentLevel() != null) {
            int mobCount = EditorScreen.getCurrentLevel().getMobCount();
            label = createLabel(String.valueOf(mobCount));
            updateSize(mobCount);
        } else {
            label = createLabel("" + 0);
            updateSize(0);
        }
        updateSize(1);
        addActor(label);

        if(EditorScreen.getCurrentLevel() != null){
            Array<Vector2> startPositions = EditorScreen.getCurrentLevel().getStartPositions();
            // Copies by index, so the level's i-th start position fills the slot for mob number
            // i+1.
            for(int i=0;i < startPositions.size;i++){
                starterPositions[i] = startPositions.get(i);
            }
        }


        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                Sytenor.playSound("menu_sound");

                if (!EditorScreen.getStage().getRoot().findActor("EditorMobWindow").isVisible()) {
                    EditorScreen.getStage().getRoot().findActor("EditorMobWindow").setVisible(true);
                }
                if (EditorScreen.getStage().getRoot().findActor("EditorColorWindow").isVisible()) {
                    EditorScreen.getStage().getRoot().findActor("EditorColorWindow").setVisible(false);
                }
                if (EditorScreen.getStage().getRoot().findActor("EditorModeWindow").isVisible()) {
                    EditorScreen.getStage().getRoot().findActor("EditorModeWindow").setVisible(false);
                }
                if (EditorScreen.getStage().getRoot().findActor("EditorLevelNameWindow").isVisible()) {
                    EditorScreen.getStage().getRoot().findActor("EditorLevelNameWindow").setVisible(false);
                }

                // The picker buttons are the children of the table named EditorMobTableWindow;
                // children that are not buttons are skipped.
                Array<Actor> children = ((Group)EditorScreen.getStage().getRoot().findActor("EditorMobTableWindow")).getChildren();
                boolean firstNum = true;
                // Children come in the order they were added to the table, 1 to 10. For example,
                // if only numbers 1 and 2 have positions, buttons 1 and 2 become ACTIVE, 3 becomes
                // RT_ACTIVE, and 4 to 10 become DISABLED.
                for (Actor actor: children){
                    if(actor instanceof EditorMobButtonNum){
                        EditorMobButtonNum button = (EditorMobButtonNum) actor;
                        // getNum()-1 maps button numbers 1 to 10 onto array slots 0 to 9.
                        if(starterPositions[button.getNum()-1] != null){
                            button.setMode(EditorMobButtonNum.NumButtonMode.ACTIVE);
                        } else {
                            if(firstNum){
                                button.setMode(EditorMobButtonNum.NumButtonMode.RT_ACTIVE);
                                firstNum = false;
                            } else {
                                button.setMode(EditorMobButtonNum.NumButtonMode.DISABLED);
                            }
                        }
                    }
                }

            }
        });
        group.addActor(this);
    }

    /**
     * Changes only the text shown; num and the stored positions stay as they are.
     */
    public void setLabel(int num) {
        label.setText("" + num);
        updateSize(num);
    }

    public int getNum() {
        return this.num;
    }

    private Label createLabel(String text) {
        BitmapFont font = Sytenor.getSkin().get("font", BitmapFont.class);
        Label.LabelStyle style = new Label.LabelStyle(font, Color.BLACK);
        Label newLabel = new Label(text, style);
        newLabel.setFontScale(GameResolution.UILeftWidth / 68f);
        newLabel.setSize(newLabel.getPrefWidth(), newLabel.getPrefHeight());
        return newLabel;
    }

    /**
     * The label is 9 units narrower than its preferred width and is centred at four fifths of the
     * tile width, to the right of the icon.
     */
    public void updateSize(int num) {
        if (num == 1 || num == 11) {
            label.setSize(label.getPrefWidth() - 9, label.getPrefHeight());
        } else {
            label.setSize(label.getPrefWidth() - 9, label.getPrefHeight());
        }
        label.setPosition(getWidth() * 4 / 5, getHeight() / 2, Align.center);
    }

    public Label getLabel() {
        return label;
    }

}
