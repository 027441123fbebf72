/*
 * Spawns Mob actors just outside the game field next to a border start cell, and keeps the
 * CellGroup's starter marks in step with those spawns. The constructor marks the first pending
 * start reported by GameScreen. Each init(start, next) then clears the mark on the start cell,
 * marks the next start, and sets the mob walking in the direction tied to the edge it entered
 * from. Grid indices are multiplied by the cell size before every getCell lookup, since getCell
 * takes pixel coordinates.
 */
package com.sytenor.screen.scene2d.gameobject.factory.mob;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.sytenor.screen.GameScreen;
import com.sytenor.screen.scene2d.gameobject.CellGroup;
import com.sytenor.screen.scene2d.gameobject.mob.Mob;
import com.sytenor.utils.Constants;
import com.sytenor.utils.GameResolution;

public class MobFactory {
    /**
     * Taken once from GameScreen when the factory is built; every CellGroup lookup below goes
     * through this stage's root.
     */
    private Stage stage = GameScreen.getStage();

    /**
     * Marks the pending start cell, if there is one, so it shows as a starter before the first
     * spawn; its grid indices are truncated to int and scaled by the cell size.
     */
    public MobFactory() {
        Vector2 nextStartPosition = GameScreen.getNextStartPosition();
        if (nextStartPosition != null) {
            int xNextStartPosition = (int) nextStartPosition.x;
            int yNextStartPosition = (int) nextStartPosition.y;
            ((CellGroup) stage.getRoot().findActor("CellGroup")).getCell(xNextStartPosition * GameResolution.CellWidth,
                    yNextStartPosition * GameResolution.CellHeight).setStarter();
        }
    }

    public Mob init(Vector2 startPosition, Vector2 nextStartPosition) {
        Mob mob = new Mob(stage);
        PartsOfTheWorld part = null;
        int xPosition = (int) startPosition.x;
        int yPosition = (int) startPosition.y;
        int sizeX = ((CellGroup) stage.getRoot().findActor("CellGroup")).getSizeX();
        int sizeY = ((CellGroup) stage.getRoot().findActor("CellGroup")).getSizeY();

        // A start counts as an edge start only on a border cell that is not a corner, so at most
        // one of the four inner tests can match. On a 10x10 grid, (0,5) gives WEST, (9,5) EAST,
        // (5,0) SOUTH and (5,9) NORTH, while (0,0) or (4,4) take the else branch.
        if ((xPosition == 0 && yPosition != 0 && yPosition != sizeY - 1) ||
                (xPosition == sizeX - 1 && yPosition != 0 && yPosition != sizeY - 1) ||
                (yPosition == 0 && xPosition != 0 && xPosition != sizeX - 1) ||
                (yPosition == sizeY - 1 && xPosition != 0 && xPosition != sizeX - 1)) {

            if (xPosition == 0 && yPosition != 0 && yPosition != sizeY - 1) {
                // Each edge places the mob one step outside the field on the matching row or
                // column: left of x 0, at the field width, below y 0, or at the field height.
                mob.setPosition(-GameResolution.CellWidth, yPosition * GameResolution.CellHeight);
                part = PartsOfTheWorld.WEST;
            }
            if (xPosition == sizeX - 1 && yPosition != 0 && yPosition != sizeY - 1) {
                mob.setPosition(Constants.GAME_FIELD_WIDTH, yPosition * GameResolution.CellHeight);
                part = PartsOfTheWorld.EAST;
            }
            if (yPosition == 0 && xPosition != 0 && xPosition != sizeX - 1) {
                mob.setPosition(xPosition * GameResolution.CellWidth, -GameResolution.CellHeight);
                part = PartsOfTheWorld.SOUTH;
            }
            if (yPosition == sizeY - 1 && xPosition != 0 && xPosition != sizeX - 1) {
                mob.setPosition(xPosition * GameResolution.CellWidth, Constants.GAME_FIELD_HEIGHT);
                part = PartsOfTheWorld.NORTH;
            }
        } else {
            // Corner and interior starts fall back to a spawn above the field in column 4, walking
            // NORTH.
            mob.setPosition(4 * GameResolution.CellWidth, Constants.GAME_FIELD_HEIGHT);
            part = PartsOfTheWorld.NORTH;
        }
        ((CellGroup) stage.getRoot().findActor("CellGroup")).getCell(xPosition * GameResolution.CellWidth,
                yPosition * GameResolution.CellHeight).removeStarter();
        // The start cell's starter mark has just been removed. The next start is marked by the
        // same edge rules, with its edge coordinate pinned to 0 or size minus one; a corner or
        // interior next start marks the top-row cell at pixel x 400 instead.
        if (nextStartPosition != null) {
            int xNextPosition = (int) nextStartPosition.x;
            int yNextPosition = (int) nextStartPosition.y;

            if ((xNextPosition == 0 && yNextPosition != 0 && yNextPosition != sizeY - 1) ||
                    (xNextPosition == sizeX - 1 && yNextPosition != 0 && yNextPosition != sizeY - 1) ||
                    (yNextPosition == 0 && xNextPosition != 0 && xNextPosition != sizeX - 1) ||
                    (yNextPosition == sizeY - 1 && xNextPosition != 0 && xNextPosition != sizeX - 1)) {

                if (xNextPosition == 0 && yNextPosition != 0 && yNextPosition != sizeY - 1) {
                    ((CellGroup) stage.getRoot().findActor("CellGroup"))
                            .getCell(0, yNextPosition * GameResolution.CellHeight).setStarter();
                }
                if (xNextPosition == sizeX - 1 && yNextPosition != 0 && yNextPosition != sizeY - 1) {
                    ((CellGroup) stage.getRoot().findActor("CellGroup"))
                            .getCell((sizeX - 1) * GameResolution.CellWidth, yNextPosition * GameResolution.CellHeight).setStarter();
                }
                if (yNextPosition == 0 && xNextPosition != 0 && xNextPosition != sizeX - 1) {
                    ((CellGroup) stage.getRoot().findActor("CellGroup"))
                            .getCell(xNextPosition * GameResolution.CellWidth, 0).setStarter();
                }
                if (yNextPosition == sizeY - 1 && xNextPosition != 0 && xNextPosition != sizeX - 1) {
                    ((CellGroup) stage.getRoot().findActor("CellGroup"))
                            .getCell(xNextPosition * GameResolution.CellWidth, (sizeY - 1) * GameResolution.CellHeight).setStarter();
                }
            } else {
                ((CellGroup) stage.getRoot().findActor("CellGroup"))
                        .getCell(400, (sizeY - 1) * GameResolution.CellHeight).setStarter();
            }


        }

        // part is always set by this point, since every branch above assigns one of the four
        // directions.
        mob.handlerWalk(part);
        return mob;
    }

    /**
     * Spawns a mob above the field in grid column x heading NORTH, without touching any starter
     * mark.
     */
    public Mob init(int x) {
        Mob mob = new Mob(stage);
        mob.setPosition(x * GameResolution.CellWidth, Constants.GAME_FIELD_HEIGHT);
        mob.handlerWalk(PartsOfTheWorld.NORTH);
        return mob;
    }

    /**
     * Names both the field edge a mob enters from and the direction passed to handlerWalk.
     */
    public enum PartsOfTheWorld {
        NORTH, SOUTH, WEST, EAST
    }
}
