/*
 * Grid editor for a level layout: an int matrix holds one code per cell, and a child Cell actor
 * shows each code. The constructor takes the current level's matrix or a blank 10 by 8 one, adds
 * itself to the parent group, lays down a field background, then builds one Cell per matrix entry
 * from its code. Each placement method maps a pixel point to a cell by dividing by the cell size,
 * clears that cell, gives it the new kind and writes the matching code back into the matrix, so
 * the matrix and the cells stay in step. Starter positions are kept in the EditorMob actor, which
 * is looked up by name on the stage, not in the matrix.
 */
package com.sytenor.screen.scene2d.gameobject;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sytenor.Sytenor;
import com.sytenor.screen.EditorScreen;
import com.sytenor.screen.scene2d.ui.button.info.EditorMob;
import com.sytenor.utils.GameResolution;

public class CellGroupEditor extends Group {

    /**
     * Group this editor adds itself to; setStarter reaches the stage through it to find EditorMob.
     */
    private Group parent;
    /**
     * Grid of cell codes indexed [column from x][row from y]: 1 final, 2 stone, 3 restricted, 4
     * deleter, 5 box, 6 light stone, 7 rotator, 10 to 14 portal of type 0 to 4, 21 gate button, 22
     * closed gate, 23 open gate, and 0 written by setRemove.
     */
    private int[][] matrix;
    private Image background;
    private Image black;
    /**
     * Starts at zero; each minusFinalCount call lowers it by one.
     */
    private int finalCount = 0;

    public CellGroupEditor(float x, float y, float width, float height, Group parent) {
        this.parent = parent;
        if (EditorScreen.getCurrentLevel() == null) {
            this.matrix = new int[10][8];
        } else {
            this.matrix = EditorScreen.getCurrentLevel().getMatrix();
        }
        setName("CellGroup");
        setPosition(x, y);
        setSize(width, height);
        // Attached to the parent before any children are added; the background goes in first, so
        // it sits lowest in the child order and draws under children added later.
        parent.addActor(this);
        background = new Image(Sytenor.getSkin().getSprite("field"));
        background.setSize(getWidth(), getHeight());
        background.setPosition(0, 0);
        addActor(background);
        createCells();
    }

    /**
     * Builds a Cell for every matrix entry from its column i and row j and turns the stored code
     * into that kind; a code with no case, such as 0, leaves the cell as constructed.
     */
    private void createCells() {
        for (int i = 0; i < matrix.length; i++) {
            for (int j = 0; j < matrix[i].length; j++) {
                Cell cell = new Cell(i, j, this, getSizeX(), getSizeY());
                switch (matrix[i][j]) {
                    case 1:
                        cell.setFinal();
                        break;
                    case 2:
                        cell.setStone();
                        break;
                    case 3:
                        cell.setRestricted();
                        break;
                    case 4:
                        cell.setDeleter();
                        break;
                    case 5:
                        cell.setBox(true);
                        cell.setBoxVisible(true);
                        break;
                    case 6:
                        cell.setLightStone(true);
                        break;
                    case 7:
                        cell.setRotator();
                        break;
                    case 21:
                        cell.setGateButton();
                        break;
                    case 22:
                        cell.setGate(false);
                        break;
                    case 23:
                        cell.setGate(true);
                        break;
                }
                // Portal codes carry their type in the last digit: 13 gives 13 % 10 = 3, which
                // matches setPortal storing type + 10.
                if (matrix[i][j] >= 10 && matrix[i][j] <= 14) {
                    cell.setPortal(matrix[i][j] % 10);
                }
            }
        }
    }

    /**
     * Masks the cells under points spaced 100 units apart, from (100,100) to (800,600), then the
     * four points (0,0), (0,700), (900,0) and (900,700); other points along the outer edges are
     * left unmasked.
     */
    public void setMask() {
        for (int i = 1; i <= 8; i++) {
            for (int j = 1; j <= 6; j++) {
                getCell(i * 100, j * 100).setMask();
            }
        }
        getCell(0, 0).setMask();
        getCell(0, 700).setMask();
        getCell(900, 0).setMask();
        getCell(900, 700).setMask();
    }

    /**
     * Unmasks the same set of points that setMask visits.
     */
    public void removeMask() {
        for (int i = 1; i <= 8; i++) {
            for (int j = 1; j <= 6; j++) {
                getCell(i * 100, j * 100).removeMask();
            }
        }
        getCell(0, 0).removeMask();
        getCell(0, 700).removeMask();
        getCell(900, 0).removeMask();
        getCell(900, 700).removeMask();
    }

    /**
     * Converts a pixel point to column floor(x / CellWidth) and row floor(y / CellHeight) and
     * finds the child named "Cell" followed by both numbers: x = 2.5 cell widths and y = 1.2 cell
     * heights give "Cell21". Negative coordinates return null, and findActor also returns null
     * when no child has that name, so the setters below, which use the result unchecked, need a
     * point inside the grid.
     */
    public Cell getCell(float x, float y) {
        return (x >= 0 && y >= 0 && MathUtils.floor(x / GameResolution.CellWidth) <= matrix.length && MathUtils.floor(y / GameResolution.CellHeight) <= matrix[0].length) ? (Cell) findActor("Cell" + MathUtils.floor(x / GameResolution.CellWidth) + MathUtils.floor(y / GameResolution.CellHeight)) : null;
    }

    /**
     * Column count, the first matrix dimension (10 for a new level).
     */
    public int getSizeX() {
        return matrix.length;
    }

    /**
     * Row count, read from the first column, so the matrix needs at least one column.
     */
    public int getSizeY() {
        return matrix[0].length;
    }
    
    public void minusFinalCount(){
        finalCount--;
    }
    
    public int getFinalCount(){
        return finalCount;
    }

    /**
     * Clears the starter mark on every Cell child; the type check skips the background Image.
     */
    public void removeStarter() {
        for (Actor actor : getChildren()) {
            if (actor instanceof Cell) {
                Cell cell = (Cell) actor;
                cell.removeStarter();
            }
        }
    }

    /**
     * Each setter below keeps the same order: clear the cell with setRemove so no earlier kind
     * lingers, apply the new kind, then store its code at the same column and row that getCell
     * used.
     */
    public void setStone(float x, float y) {
        Cell cell = getCell(x, y);
        cell.setRemove();
        cell.setStone();
        matrix[MathUtils.floor(x / GameResolution.CellWidth)][MathUtils.floor(y / GameResolution.CellHeight)] = 2;
    }

    public void setDeleter(float x, float y) {
        Cell cell = getCell(x, y);
        cell.setRemove();
        cell.setDeleter();
        matrix[MathUtils.floor(x / GameResolution.CellWidth)][MathUtils.floor(y / GameResolution.CellHeight)] = 4;
    }

    public void setRotator(float x, float y) {
        Cell cell = getCell(x, y);
        cell.setRemove();
        cell.setRotator();
        matrix[MathUtils.floor(x / GameResolution.CellWidth)][MathUtils.floor(y / GameResolution.CellHeight)] = 7;
    }

    public void setGateButton(float x, float y) {
        Cell cell = getCell(x, y);
        cell.setRemove();
        cell.setGateButton();
        matrix[MathUtils.floor(x / GameResolution.CellWidth)][MathUtils.floor(y / GameResolution.CellHeight)] = 21;
    }

    public void setGate(float x, float y) {
        Cell cell = getCell(x, y);
        cell.setRemove();
        cell.setGate(false);
        matrix[MathUtils.floor(x / GameResolution.CellWidth)][MathUtils.floor(y / GameResolution.CellHeight)] = 22;
    }

    public void setOpenGate(float x, float y) {
        Cell cell = getCell(x, y);
        cell.setRemove();
        cell.setGate(true);
        matrix[MathUtils.floor(x / GameResolution.CellWidth)][MathUtils.floor(y / GameResolution.CellHeight)] = 23;
    }

    /**
     * Stores type + 10, so type must be 0 to 4 for createCells to read it back as a portal; type 2
     * is stored as 12.
     */
    public void setPortal(float x, float y, int type) {
        Cell cell = getCell(x, y);
        cell.setRemove();
        cell.setPortal(type);
        matrix[MathUtils.floor(x / GameResolution.CellWidth)][MathUtils.floor(y / GameResolution.CellHeight)] = type + 10;
    }

    public void setRestricted(float x, float y) {
        Cell cell = getCell(x, y);
        cell.setRemove();
        cell.setRestricted();
        matrix[MathUtils.floor(x / GameResolution.CellWidth)][MathUtils.floor(y / GameResolution.CellHeight)] = 3;
    }

    public void setFinal(float x, float y) {
        Cell cell = getCell(x, y);
        cell.setRemove();
        cell.setFinal();
        matrix[MathUtils.floor(x / GameResolution.CellWidth)][MathUtils.floor(y / GameResolution.CellHeight)] = 1;
    }

    /**
     * Makes the box visible as well, matching how createCells handles code 5.
     */
    public void setBox(float x, float y) {
        Cell cell = getCell(x, y);
        cell.setRemove();
        cell.setBox(true);
        cell.setBoxVisible(true);
        matrix[MathUtils.floor(x / GameResolution.CellWidth)][MathUtils.floor(y / GameResolution.CellHeight)] = 5;
    }

    public void setLightStone(float x, float y) {
        Cell cell = getCell(x, y);
        cell.setRemove();
        cell.setLightStone(true);
        matrix[MathUtils.floor(x / GameResolution.CellWidth)][MathUtils.floor(y / GameResolution.CellHeight)] = 6;
    }

    /**
     * Places or clears the starter for the mob slot that EditorMob.getNum() selects, stored at
     * index num - 1 of EditorMob's starter array. Unlike the other setters, it writes nothing to
     * the matrix.
     */
    public void setStarter(float x, float y) {
        Cell cell = getCell(x, y);
        // Accepts only border cells that are not corners, using the Cell's grid indices: on a 10
        // by 8 grid (0,3) and (4,7) qualify, while corners such as (0,0) and (9,7) and inner cells
        // such as (4,3) do not.
        if ((cell.x == 0 && cell.y != 0 && cell.y != matrix[0].length - 1) || (cell.x == matrix.length - 1 && cell.y != 0 && cell.y != matrix[0].length - 1) || (cell.y == 0 && cell.x != 0 && cell.x != matrix.length - 1) || (cell.y == matrix[0].length - 1 && cell.x != 0 && cell.x != matrix.length - 1)) {
            cell.setRemove();
            // Every starter mark is cleared before the new one is set, so only this cell shows as
            // a starter afterwards; the group is found on the stage by the name CellGroup set in
            // the constructor.
            for (Actor actor : ((Group) getStage().getRoot().findActor("CellGroup")).getChildren()) {
                if (actor instanceof Cell) {
                    ((Cell) actor).removeStarter();
                }
            }
            Vector2[] starterPositions = ((EditorMob) parent.getStage().getRoot().findActor("EditorMob")).getStarterPositions();
            int num = ((EditorMob) parent.getStage().getRoot().findActor("EditorMob")).getNum();
            starterPositions[num - 1] = new Vector2(cell.x, cell.y);
            cell.setStarter();
        } else {
            // An inner or corner cell still clears the cell and all starter marks and empties this
            // mob's slot, which removes its starter.
            cell.setRemove();
            for (Actor actor : ((Group) getStage().getRoot().findActor("CellGroup")).getChildren()) {
                if (actor instanceof Cell) {
                    ((Cell) actor).removeStarter();
                }
            }
            Vector2[] starterPositions = ((EditorMob) parent.getStage().getRoot().findActor("EditorMob")).getStarterPositions();
            int num = ((EditorMob) parent.getStage().getRoot().findActor("EditorMob")).getNum();
            starterPositions[num - 1] = null;
        }
        ((EditorMob) EditorScreen.getStage().getRoot().findActor("EditorMob")).setLabel(getStartPositionsCount());
    }

    /**
     * Counts the non-null slots in EditorMob's starter array; setStarter shows this count on the
     * EditorMob label.
     */
    private int getStartPositionsCount() {
        Vector2[] positions = ((EditorMob) EditorScreen.getStage().getRoot().findActor("EditorMob")).getStarterPositions();
        int increm = 0;
        for (Vector2 position : positions) {
            if (position != null) {
                increm++;
            }
        }
        return increm;
    }

    /**
     * Clears the cell and writes code 0, which createCells gives no special kind.
     */
    public void setRemove(float x, float y) {
        Cell cell = getCell(x, y);
        cell.setRemove();
        matrix[MathUtils.floor(x / GameResolution.CellWidth)][MathUtils.floor(y / GameResolution.CellHeight)] = 0;
    }

    /**
     * Returns the matrix field itself, so a caller sees later edits.
     */
    public int[][] getMatrix() {
        return matrix;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
