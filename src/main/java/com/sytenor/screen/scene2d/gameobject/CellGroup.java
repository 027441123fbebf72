/*
 * Builds the cell grid from the current level's matrix and turns each matrix code into a cell
 * feature. It also keeps the per-level counters for remaining finals and player actions, portal
 * lists by type, and the list of gate cells. The first matrix index is the column x and the second
 * is the row y. The constructor attaches the group to its parent before building cells, because
 * box creation reaches the stage through parent.getStage(). getCell maps local pixel coordinates
 * to a cell through its name.
 */
package com.sytenor.screen.scene2d.gameobject;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.sytenor.Sytenor;
import com.sytenor.level.Level;
import com.sytenor.screen.GameScreen;
import com.sytenor.screen.scene2d.gameobject.mob.Box;
import com.sytenor.utils.GameResolution;

public class CellGroup extends Group {
	/**
	 * Read when the fields are initialised, so a current level must exist before a CellGroup is
	 * made.
	 */
	private Level level = GameScreen.getCurrentLevel();
	private Image background;

	/**
	 * Starts at the number of code-1 cells and is lowered through minusFinalCount.
	 */
	private int finalCount = 0;
	private int actionCount = 0;

	private Image black;

	private Group parent;
	private Array<Cell> gateCells = new Array<Cell>();

	private Array<Array<Cell>> allPortals = new Array<Array<Cell>>();
	/**
	 * Field initialisers run in order, so level is set before this reads its matrix.
	 */
	private int[][] matrix = level.getMatrix();

	public CellGroup(float x, float y, float width, float height, Group parent) {
		this.parent = parent;
		setName("CellGroup");
		setPosition(x, y);
		setSize(width, height);
		// This must come before createCells: without a parent on the stage, getStage() returns
		// null in createBox.
		parent.addActor(this);

		background = new Image(Sytenor.getSkin().getSprite("field"));
		background.setSize(getWidth(), getHeight());
		background.setPosition(0, 0);
		// The field image is added first, so the cells added later draw on top of it.
		this.addActor(background);

		createCells();
	}

	private void createBox(int i, int j, Cell cell) {

		new Box(i, j, parent.getStage().getRoot().findActor("MobGroup"));
		cell.setBox(true);

	}

	private void createCells() {
		// Five lists, indexed 0 to 4, match portal codes 10 to 14.
		for (int i = 0; i < 5; i++) {
			allPortals.add(new Array<Cell>());
		}
		for (int i = 0; i < matrix.length; i++) {
			for (int j = 0; j < matrix[i].length; j++) {

				// Each Cell adds itself to this group, and getSizeX and getSizeY let it detect
				// border cells.
				Cell cell = new Cell(i, j, this, getSizeX(), getSizeY());
				switch (matrix[i][j]) {
				case 1:
					cell.setFinal();
					finalCount++;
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
				case 5: {
					createBox(i, j, cell);
					break;
				}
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
					gateCells.add(cell);
					break;
				case 23:
					cell.setGate(true);
					gateCells.add(cell);
					break;
				default:
					break;
				}
				// Portal codes keep their last digit as the type; for example, 12 gives type 2 and
				// goes into list 2.
				if (matrix[i][j] >= 10 && matrix[i][j] <= 14) {
					cell.setPortal(matrix[i][j] % 10);
					allPortals.get(matrix[i][j] % 10).add(cell);
				}
				cell.setZIndexes();
			}
		}
	}

	public Array<Cell> getPortals(int type) {
		return allPortals.get(type);
	}

	/**
	 * The column and row are floor(coordinate / cell size); for example, x = 2.5 cell widths gives
	 * column 2. The upper check uses <=, so an index equal to the grid size passes, but no cell
	 * has that name and findActor returns null. The lookup uses the same "Cell"+x+y name as Cell.
	 */
	public Cell getCell(float x, float y) {
		if (x >= 0 && y >= 0 && MathUtils.floor(x / GameResolution.CellWidth) <= matrix.length
				&& MathUtils.floor(y / GameResolution.CellHeight) <= matrix[0].length) {
			return (Cell) this.findActor("Cell" + MathUtils.floor(x / GameResolution.CellWidth)
					+ MathUtils.floor(y / GameResolution.CellHeight));
		} else
			return null;
	}

	/**
	 * After this, every click is ignored, because inputFunction drops disabled cells.
	 */
	public void setAllDisabled() {
		for (Actor actor : getChildren()) {
			if (actor instanceof Cell) {
				((Cell) actor).setDisable(true);
			}
		}
	}

	public int getSizeX() {
		return matrix.length;
	}
	public int getSizeY() {
		// Assumes every matrix row has the length of row 0.
		return matrix[0].length;
	}

	public void minusFinalCount() {
		finalCount--;

	}

	public int getFinalCount() {
		return finalCount;
	}

	public void removeStarter() {
		for (Actor actor : getChildren()) {
			if (actor instanceof Cell) {
				Cell cell = ((Cell) actor);
				cell.removeStarter();
			}
		}
	}

	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	/**
	 * Passing true sends the field image to the back so the cells show. Passing false brings it to
	 * the front, where it covers them.
	 */
	public void setVisibleElements(boolean val) {
		if (val == true) {
			background.toBack();
		} else {
			background.toFront();
		}

	}

	/**
	 * Raised once for each click on an enabled cell, whether or not a block is built.
	 */
	public void addActionCount() {
		actionCount++;
	}

	public int getActionCount() {
		return actionCount;
	}

	public Array<Cell> getGateCells() {
		return gateCells;
	}

}
