/*
 * Builds the game-field actor tree under the stage root and turns clicks on that field into
 * building or removing blocks. createScene2d stores the stage and level and then creates the
 * groups, so it must run before inputFunction, which reads the stage. The field group holds a
 * CellGroup and a MobGroup. Each click looks up the CellGroup and the "RightButtonInfo" actor by
 * name, and the stone count kept there is the budget for new blocks.
 */
package com.sytenor.screen.scene2d;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sytenor.Sytenor;
import com.sytenor.level.Level;
import com.sytenor.screen.scene2d.gameobject.Cell;
import com.sytenor.screen.scene2d.gameobject.CellGroup;
import com.sytenor.screen.scene2d.ui.button.LeftButton;
import com.sytenor.screen.scene2d.ui.button.RightButton;
import com.sytenor.screen.scene2d.ui.button.info.RightButtonInfo;
import com.sytenor.utils.GamePosition;
import com.sytenor.utils.GameResolution;

public class Scene2dInitializer {
	Stage stage;
	Level level;

	public void createScene2d(Stage stage, Level level) {
		this.stage = stage;
		this.level = level;
		createGroups();
	}

	private void createGroups() {
		Group GameFieldGroup = createGameFieldGroup();
		Group UILeftGroup = new LeftButton();
		Group UIRightGroup = new RightButton();

		// The listener sits on the field group, and the CellGroup is placed at (0,0) inside it, so
		// the local click coordinates passed on are already in the CellGroup's pixel space.
		ClickListener clickListener = new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				inputFunction(x, y);

			}
		};

		GameFieldGroup.addListener(clickListener);

		// Z-indexes only reorder actors that share a parent.
		GameFieldGroup.setZIndex(1);
		UILeftGroup.setZIndex(2);
		UIRightGroup.setZIndex(3);

	}

	/**
	 * A disabled cell is treated like a click outside the grid, so nothing happens and no action
	 * is counted. Any other hit counts one action, even when the build is refused with the busy
	 * sound. Clicking a block removes it and refunds one stone. Clicking a free cell spends one
	 * stone to build a block.
	 */
	public void inputFunction(float x, float y) {
		// The cast expects an actor named "CellGroup" to exist under the root, which
		// createGameFieldGroup provides.
		Cell cell = ((CellGroup) (stage.getRoot().findActor("CellGroup"))).getCell(x, y);
		if (cell != null)
			if (cell.isDisabled() == true)
				cell = null;
		RightButtonInfo info = stage.getRoot().findActor("RightButtonInfo");
		if (cell != null) {
			((CellGroup) (stage.getRoot().findActor("CellGroup"))).addActionCount();
			if (cell.isBlock() == true) {
				cell.destroyBlock();
				info.plusStoneCount();
				Sytenor.playSound("color_sound");
			} else {
				if (info.getStoneCount() > 0) {
					// The cell must carry none of these features; isBlock is already false on this
					// branch.
					if (cell.isTake() == false && cell.isStone() == false && cell.isRestricted() == false
							&& cell.isDeleter() == false && cell.isPortal() == false && cell.isFinal() == false
							&& cell.isBlock() == false && cell.isBox() == false && cell.isGate() == false
							&& cell.isGateButton() == false && cell.isRotator() == false && cell.isLightStone() == false) {
						Sytenor.playSound("color_sound");
						cell.buildBlock();
						info.minusStoneCount();
					} else {
						Sytenor.playSound("busy_sound");
					}
				} else {
					Sytenor.playSound("busy_sound");
				}
			}
		}

	}

	private Group createGameFieldGroup() {
		Group group = createGroup("GameFieldGroup", GamePosition.GameFieldPositionX, 0, GameResolution.GameFieldWidth,
				GameResolution.GameFieldHeight, stage.getRoot());
		// The mob group is created before the CellGroup because CellGroup.createBox looks up
		// "MobGroup" from the stage root while cells are being built.
		Group mobGroup = createMobGroup(group);

		// CellGroup adds itself to the field group in its constructor; z-index 1 puts the cells
		// under the mobs.
		new CellGroup(0, 0, group.getWidth(), group.getHeight(), group).setZIndex(1);
		mobGroup.setZIndex(2);

		return group;
	}

	private Group createMobGroup(Group parent) {
		return createGroup("MobGroup", 0, 0, parent.getWidth(), parent.getHeight(), parent);
	}

	/**
	 * The parent must already be on the stage when a child group is added, because later lookups
	 * go through getStage() and findActor on the root.
	 */
	private Group createGroup(String name, float x, float y, float width, float height, Group parent) {
		Group group = new Group();
		group.setName(name);
		group.setPosition(x, y);
		group.setSize(width, height);
		parent.addActor(group);

		return group;
	}

}
