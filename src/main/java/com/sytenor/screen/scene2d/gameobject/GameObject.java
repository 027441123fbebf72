/*
 * Base class for objects that sit on the grid. Each instance sizes itself to one cell, centres its
 * origin and adds itself to the given parent group, taking the stage from GameScreen. Cells are
 * found by probing the stage's "CellGroup" actor at this object's cell centre or one cell away.
 * Boxes are found by scanning the children of the "MobGroup" actor. Movement code calls
 * getNextCell and verificationGateButton with a heading, and changeDirection picks a new heading
 * from the four block checks that subclasses supply.
 */
package com.sytenor.screen.scene2d.gameobject;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.sytenor.screen.GameScreen;
import com.sytenor.screen.scene2d.gameobject.factory.mob.MobFactory.PartsOfTheWorld;
import com.sytenor.screen.scene2d.gameobject.mob.Box;
import com.sytenor.utils.GameResolution;

public abstract class GameObject extends Group{
    /**
     * Shared by every instance; getBox divides actor positions by these values to get grid
     * indices.
     */
    protected static float width = GameResolution.CellWidth;
    protected static float height = GameResolution.CellHeight;

    protected Stage stage;
    protected Group parent;


    /**
     * The object adds itself to parent as the last step, so it is in the scene graph once
     * construction finishes. A null parent throws a NullPointerException there.
     */
    public GameObject(Group parent){
        stage= GameScreen.getStage();
        this.parent=parent;
        setSize(width, height);
        this.setOrigin(width/2, height/2);
        parent.addActor(this);
    }


    /**
     * addActor detaches the object from its current parent first, so this moves it out of the
     * constructor's parent and under "MobGroup".
     */
    protected void addToStage(){
        Group group = stage.getRoot().findActor("MobGroup");
        group.addActor(this);
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    /**
     * Returns the first Box child of "MobGroup" whose rounded grid position equals (x, y), or null
     * when none matches. Example with a width of 60: a box at x 119.7 gives round(1.995) = 2, so
     * it still matches x = 2 while slightly off the grid.
     */
    public static Box getBox(int x, int y){
        Box box = null;
        Group group = GameScreen.getStage().getRoot().findActor("MobGroup");
        for(Actor scan: group.getChildren()){
            if (scan instanceof Box){
                if(MathUtils.round(scan.getX()/width)==x && MathUtils.round(scan.getY()/height)==y){
                    box = (Box) scan;
                    break;
                }
            }
        }
        return box;
    }

    /**
     * Releases the button under this object before pressing the one in the cell it moves into.
     * Either cell is skipped when CellGroup returns null for it.
     */
    protected void verificationGateButton(PartsOfTheWorld part){
        Cell nextCell = getNextCell(part);
        Cell currentCell = getCurrentCell();

        if(currentCell != null){
            if(currentCell.isGateButton()){
                currentCell.getGateButton().setPush(false);
            }
        }

        if(nextCell != null){
            if(nextCell.isGateButton()){
                nextCell.getGateButton().setPush(true);
            }
        }
    }

    /**
     * Each part gives the neighbour on the opposite side, as in changeDirection. A value not listed
     * gives null.
     */
    protected Cell getNextCell(PartsOfTheWorld part){
        Cell cell = null;
        switch (part) {
            case NORTH:
                cell = getCellOnSouth();
                break;
            case SOUTH:
                cell = getCellOnNorth();
                break;
            case WEST:
                cell = getCellOnEast();
                break;
            case EAST:
                cell = getCellOnWest();
                break;
            default:
                break;
        }
        return  cell;
    }

    /**
     * Probes the centre of the cell this object occupies. With 60-pixel cells and the object at
     * (120, 60), the point is (150, 90). The neighbour lookups below move that point by one whole
     * cell: north probes (150, 150), south (150, 30), east (210, 90) and west (90, 90).
     */
    protected Cell getCurrentCell(){
        CellGroup group = stage.getRoot().findActor("CellGroup");
        return group.getCell(getX()+GameResolution.CellWidth/2f,getY()+GameResolution.CellHeight/2f);
    }

    protected Cell getCellOnNorth(){
        CellGroup group = stage.getRoot().findActor("CellGroup");
        return group.getCell(getX()+GameResolution.CellWidth/2f,getY()+3f*GameResolution.CellHeight/2f);
    }

    protected Cell getCellOnEast(){
        CellGroup group = stage.getRoot().findActor("CellGroup");
        return group.getCell(getX()+3f*GameResolution.CellWidth/2f,getY()+GameResolution.CellHeight/2f);
    }

    protected Cell getCellOnSouth(){
        CellGroup group = stage.getRoot().findActor("CellGroup");
        return group.getCell(getX()+GameResolution.CellWidth/2f,getY()-GameResolution.CellHeight/2f);
    }

    protected Cell getCellOnWest(){
        CellGroup group = stage.getRoot().findActor("CellGroup");
        return group.getCell(getX()-GameResolution.CellWidth/2f,getY()+GameResolution.CellHeight/2f);
    }


    /**
     * Passes the type straight to CellGroup, which decides what each type means.
     */
    protected Array<Cell> getPortals(int type){
        CellGroup group = stage.getRoot().findActor("CellGroup");
        return group.getPortals(type);
    }

    // Picks a random perpendicular direction, falls back to the other one, then to reversing.
    protected PartsOfTheWorld changeDirection(PartsOfTheWorld part){
        Array<PartsOfTheWorld> array = new Array<>();
        PartsOfTheWorld result = null;
        switch (part) {
            case SOUTH:
                array.add(PartsOfTheWorld.WEST);
                array.add(PartsOfTheWorld.EAST);

                // Each candidate heading is tested against the block on its opposite side, the
                // same mapping getNextCell uses, so WEST is allowed only when the east is clear.
                result = array.random();
                if(!(result == PartsOfTheWorld.WEST && blockOnEast())){
                    if(!(result == PartsOfTheWorld.EAST && blockOnWest())){
                        return result;
                    }
                }

                // Reached only when the random pick was blocked. The test then holds exactly when
                // the other perpendicular side is clear, and removing the pick leaves that side at
                // index 0. Example: a WEST pick with the east blocked and the west clear returns
                // EAST.
                if((result != PartsOfTheWorld.WEST && !blockOnEast())
                        || (result != PartsOfTheWorld.EAST && !blockOnWest())){
                    array.removeValue(result,false);
                    return array.get(0);
                }

                // Reversing to NORTH is tested against the block on the south, following the same
                // opposite-side rule.
                if(!blockOnSouth()){
                    return PartsOfTheWorld.NORTH;
                }
                break;
            case NORTH:
                array.add(PartsOfTheWorld.EAST);
                array.add(PartsOfTheWorld.WEST);

                result = array.random();
                if(!(result == PartsOfTheWorld.EAST && blockOnWest())){
                    if(!(result == PartsOfTheWorld.WEST && blockOnEast())){
                       return result;
                    }
                }

                if((result != PartsOfTheWorld.WEST && !blockOnEast())
                        || (result != PartsOfTheWorld.EAST && !blockOnWest())){
                    array.removeValue(result,false);
                    return array.get(0);
                }

                if(!blockOnNorth()){
                    return PartsOfTheWorld.SOUTH;
                }
                break;
            case WEST:
                array.add(PartsOfTheWorld.SOUTH);
                array.add(PartsOfTheWorld.NORTH);

                result = array.random();
                if(!(result == PartsOfTheWorld.NORTH && blockOnSouth())){
                    if(!(result == PartsOfTheWorld.SOUTH && blockOnNorth())){
                        return result;
                    }
                }


                if((result != PartsOfTheWorld.SOUTH && !blockOnNorth())
                        || (result != PartsOfTheWorld.NORTH && !blockOnSouth())){
                    array.removeValue(result,false);
                    return array.get(0);
                }


                if(!blockOnWest()){
                    return PartsOfTheWorld.EAST;
                }
                break;
            case EAST:
                array.add(PartsOfTheWorld.NORTH);
                array.add(PartsOfTheWorld.SOUTH);
                result = array.random();
                if(!(result == PartsOfTheWorld.SOUTH && blockOnNorth())){
                    if(!(result == PartsOfTheWorld.NORTH && blockOnSouth())){
                        return result;
                    }
                }

                if((result != PartsOfTheWorld.SOUTH && !blockOnNorth())
                        || (result != PartsOfTheWorld.NORTH && !blockOnSouth())){
                    array.removeValue(result,false);
                    return array.get(0);
                }


                if(!blockOnEast()){
                    return PartsOfTheWorld.WEST;
                }
                break;
        }
        // Reached when both perpendicular sides and the reverse are blocked, or when part matches
        // none of the cases; the heading is then returned unchanged.
        return part;
    }



    /**
     * Subclasses report whether the neighbour on that side blocks them; changeDirection reads each
     * check as the block for the opposite heading.
     */
    protected  abstract boolean blockOnEast();
    protected  abstract boolean blockOnNorth();
    protected  abstract boolean blockOnWest();
    protected  abstract boolean blockOnSouth();
}
