/*
 * One numbered cell in the mob picker, with three modes shown by text colour: ACTIVE is black,
 * RT_ACTIVE dark grey and DISABLED light grey. EditorMob sets the modes before the picker opens. A
 * click on a cell that is not disabled closes the picker, puts LeftEditor in MOB mode, and records
 * the number on EditorMob. It then clears the starter mark from every Cell in CellGroup, marks the
 * cell at this number's stored position if there is one, and calls setMask on the group. A click
 * on a disabled cell only plays a different sound.
 */
package com.sytenor.screen.scene2d.ui.button.info;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.screen.EditorScreen;
import com.sytenor.screen.scene2d.gameobject.Cell;
import com.sytenor.screen.scene2d.gameobject.CellGroupEditor;
import com.sytenor.screen.scene2d.ui.button.LeftEditor;

public class EditorMobButtonNum extends Button {

    private Label label;
    private int num;
    private NumButtonMode mode;

    public EditorMobButtonNum(int num) {
        super(new ButtonStyle());

        setSize(100, 100);
        this.num = num;

        BitmapFont font = Sytenor.getSkin().get("font", BitmapFont.class);
        Label.LabelStyle style = new Label.LabelStyle(font, Color.BLACK);
        label = new Label("" + num, style);
        addActor(label);
        label.setFontScale(3.7f);
        updateSize(num);
        // A new button starts DISABLED until EditorMob's click handler sets its mode.
        setMode(NumButtonMode.DISABLED);
        addMyListener();
    }

    public enum NumButtonMode{
        ACTIVE, RT_ACTIVE, DISABLED
    }

    public void setMode(NumButtonMode newMode){
        switch (newMode){
            case ACTIVE:
                // This changes fontColor on the LabelStyle built in this button's constructor, so
                // the other buttons' labels keep their own colours.
                label.getStyle().fontColor = Color.BLACK;
                mode = NumButtonMode.ACTIVE;
                break;
            case RT_ACTIVE:
                label.getStyle().fontColor = Color.DARK_GRAY;
                mode = NumButtonMode.RT_ACTIVE;
                break;
            case DISABLED:
                label.getStyle().fontColor = Color.LIGHT_GRAY;
                mode = NumButtonMode.DISABLED;
                break;
        }
    }

    private void addMyListener() {
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The mode field decides whether the click acts; the button's isDisabled state is
                // not checked.
                if(mode != NumButtonMode.DISABLED){
                    Sytenor.playSound("menu_sound");
                    EditorScreen.getStage().getRoot().findActor("EditorMobWindow").setVisible(false);
                    ((LeftEditor)EditorScreen.getStage().getRoot().findActor("LeftEditor")).setMode(LeftEditor.Mode.MOB);
                    ((EditorMob)EditorScreen.getStage().getRoot().findActor("EditorMob")).setNum(num);
                    // Every Cell's starter mark is cleared first, so afterwards this handler marks
                    // only this number's position.
                    for(Actor c : ((Group)getStage().getRoot().findActor("CellGroup")).getChildren()){
                        if(c instanceof Cell){
                            ((Cell)c).removeStarter();
                        }
                    }
                    // Slot num-1 holds this number's position. It is null when the number has none
                    // yet, as for the RT_ACTIVE cell, and then no cell is marked.
                    Vector2 pos = ((EditorMob)EditorScreen.getStage().getRoot().findActor("EditorMob")).getStarterPositions()[num-1];
                    // A cell's name joins its integer x and y to "Cell"; for example, position (3,
                    // 7) looks up "Cell37".
                    if(pos != null)((Cell)((CellGroupEditor)getStage().getRoot().findActor("CellGroup")).findActor("Cell" + ((int) pos.x) + ((int) pos.y))).setStarter();


                    ((CellGroupEditor)getStage().getRoot().findActor("CellGroup")).setMask();
                } else {
                    // A click on a disabled cell changes no state and only plays this sound.
                    Sytenor.playSound("busy_sound");
                }
            }
        });
    }

    /**
     * The label is 14 units narrower than its preferred width and is centred on the button.
     */
    public void updateSize(int num) {
        if (num == 1 || num == 11) {
            label.setSize(label.getPrefWidth() - 14, label.getPrefHeight());
        } else {
            label.setSize(label.getPrefWidth() - 14, label.getPrefHeight());
        }
        label.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

    }

    public int getNum(){
        return this.num;
    }

}
