/*
 * Pressure button drawn as a background square, a base cube and a top cube raised 9 pixels.
 * setPush(true) lowers the top cube and, once it lands, toggles every gate found through the
 * stage's "CellGroup". setPush(false) only raises the cube again.
 * GameObject.verificationGateButton presses it when an object moves onto it and releases it when
 * the object moves off.
 */
package com.sytenor.screen.scene2d.gameobject;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.sytenor.Sytenor;
import com.sytenor.utils.GameResolution;

public class GateButton extends Group {
    private Image background = new Image(Sytenor.getSkin().getSprite("ffbfac"));//ffbfac
    private Image firstCube = new Image(Sytenor.getSkin().getSprite("cc5f40"));//cc5f40
    private Image secondCube= new Image(Sytenor.getSkin().getSprite("red"));

    public GateButton(){
        setSize(GameResolution.CellWidth,GameResolution.CellHeight);
        setPosition(0,0);

        // Sizes are sixtieths of a cell, so a 60-pixel cell gives a 38-pixel background and
        // 32-pixel cubes, all centred.
        background.setSize(GameResolution.CellWidth*38f/60f,GameResolution.CellHeight*38f/60f);
        background.setPosition(getWidth()/2,getHeight()/2,Align.center);
        addActor(background);

        firstCube.setSize(GameResolution.CellWidth*32f/60f,GameResolution.CellHeight*32f/60f);
        firstCube.setPosition(getWidth()/2,getHeight()/2,Align.center);
        addActor(firstCube);

        secondCube.setSize(GameResolution.CellWidth*32f/60f,GameResolution.CellHeight*32f/60f);
        // The 9-pixel lift matches the -9 and +9 moves in setPush. The cube therefore stays
        // between its raised and centred spots as long as presses and releases alternate.
        secondCube.setPosition(getWidth()/2,getHeight()/2+9,Align.center);
        addActor(secondCube);
    }

    public void setPush(boolean val){
        // Runs once at the end of the press sequence, because it returns true. It flips every gate
        // cell, so open gates close and closed gates open. The button must still be on a stage
        // when it runs.
        Action action = new Action() {
            @Override
            public boolean act(float v) {
                Array<Cell> arrayCells = ((CellGroup) GateButton.this.getParent().getStage().getRoot().findActor("CellGroup")).getGateCells();
                for (Cell cell: arrayCells) {
                    cell.getGate().changeMode();
                }


                return true;
            }
        };



        if(val){
            MoveByAction moveAction1 = new MoveByAction();
            moveAction1.setInterpolation(Interpolation.pow3Out);
            moveAction1.setDuration(0.1f);
            moveAction1.setAmountY(-9);


            DelayAction delayAction1 = new DelayAction();
            delayAction1.setDuration(0.02f);
            secondCube.addAction(Actions.sequence(delayAction1, moveAction1,action));
        }else {
            // Release is slower than press and carries no gate action, so stepping off the button
            // leaves the gates as they are.
            MoveByAction moveAction1 = new MoveByAction();
            moveAction1.setInterpolation(Interpolation.pow3In);
            moveAction1.setDuration(0.5f);
            moveAction1.setAmountY(9);



            DelayAction delayAction1 = new DelayAction();
            delayAction1.setDuration(0.5f);
            secondCube.addAction(Actions.sequence(moveAction1));
        }

    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
