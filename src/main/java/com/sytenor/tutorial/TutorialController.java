/*
 * Runs a scripted, step-by-step tutorial on the game field. createActors builds the overlay,
 * disables every cell and hides both pause buttons. After that, update is polled and advances the
 * shared phase counter once the single watched cell reaches the expected take or block state.
 * nextPhase carries out each step's side effects: it enables the next cell, moves the finger hint,
 * stops or starts the mob's movement timer and advances the panel text. Phases 0 to 1 and 15 to 16
 * advance only through the next button, and phase 16 records completion in preferences.
 */
package com.sytenor.tutorial;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Timer;
import com.sytenor.screen.GameScreen;
import com.sytenor.screen.ScreenManager;
import com.sytenor.screen.scene2d.gameobject.Cell;
import com.sytenor.screen.scene2d.gameobject.CellGroup;
import com.sytenor.screen.scene2d.gameobject.mob.Mob;
import com.sytenor.screen.scene2d.ui.button.LevelPauseButton;
import com.sytenor.screen.scene2d.ui.button.PauseButton;
import com.sytenor.screen.scene2d.ui.button.info.RightButtonInfo;
import com.sytenor.utils.GamePosition;
import com.sytenor.utils.GameResolution;

public class TutorialController {
	/**
	 * Current step: 0 before the first click, 1 to 14 while update watches cells, 15 waiting for
	 * the final click, 16 once the level screen has been requested.
	 */
	private int 			phase = 0;
	private FinalCellArrows	finalCellArrows;
	private StoneCountArrows	stoneCountArrows;
	private Finger			finger;
	/**
	 * Cell references are looked up once by actor name in createActors and stay null until then,
	 * so createActors must run before update or nextPhase go past phase 0.
	 */
	private Cell			cell43;
	private Cell			cell45;
	private Cell			cell54;
	private Cell			cell24;
	private Cell			cell04;
	private Cell			cell15;
	private Cell			cell13;
	private Cell			cell83;
	private Cell			cell94;
	private Cell			cell85;
	
	public void createActors () {
	TutorialMainGroup tutorialMainGroup = new TutorialMainGroup(this);
			
	// Anchors the panel to the top edge: its y is the full screen height minus the panel height
	// that its constructor set.
	tutorialMainGroup.setPosition(GamePosition.GameFieldPositionX,
			GameResolution.FullHeight-tutorialMainGroup.getHeight());
	GameScreen.getStage().addActor(tutorialMainGroup);
	
	((CellGroup)GameScreen.getStage().getRoot().findActor("CellGroup")).setAllDisabled();
	
	((PauseButton)GameScreen.getStage().getRoot().findActor("PauseButton")).setVisible(false);
	((LevelPauseButton)GameScreen.getStage().getRoot().findActor("LevelPauseButton")).setVisible(false);

	finger = new Finger();
	((Group)GameScreen.getStage().getRoot().findActor("GameFieldGroup")).addActor(finger);
	
	// Cells must be fetched before finalCellArrows is placed, because finalCellArrows reads cell85's position.
	cell43 = (Cell)GameScreen.getStage().getRoot().findActor("Cell43");
	cell45 = (Cell)GameScreen.getStage().getRoot().findActor("Cell45");
	cell54 = (Cell)GameScreen.getStage().getRoot().findActor("Cell54");
	cell24 = (Cell)GameScreen.getStage().getRoot().findActor("Cell24");
	cell04 = (Cell)GameScreen.getStage().getRoot().findActor("Cell04");
	cell15 = (Cell)GameScreen.getStage().getRoot().findActor("Cell15");
	cell13 = (Cell)GameScreen.getStage().getRoot().findActor("Cell13");
	cell83 = (Cell)GameScreen.getStage().getRoot().findActor("Cell83");
	cell94 = (Cell)GameScreen.getStage().getRoot().findActor("Cell94");
	cell85 = (Cell)GameScreen.getStage().getRoot().findActor("Cell85");
	
	finalCellArrows = new FinalCellArrows();
	// This arrow overlay is placed over cell85, the target of the last cell check in phase 14, and
	// is removed as soon as phase 1 starts.
	finalCellArrows.setPosition(cell85.getX(4), cell85.getY(4), 1);
	((Group)GameScreen.getStage().getRoot().findActor("GameFieldGroup")).addActor(finalCellArrows);
	
	RightButtonInfo rbi = (RightButtonInfo)GameScreen.getStage().getRoot().findActor("RightButtonInfo");
	stoneCountArrows = new StoneCountArrows();
	// Converting (0,0) gives the label's bottom-left corner in stage coordinates. That matches
	// stoneCountArrows's coordinates because stoneCountArrows is added to the stage root.
	Vector2 pos = new Vector2();
	rbi.getLabel().localToStageCoordinates(pos);
	stoneCountArrows.setPosition(pos.x, pos.y);
	GameScreen.getStage().addActor(stoneCountArrows);
	}
	
	/**
	 * The checks are separate ifs in ascending order, and nextPhase raises phase, so one call can
	 * advance several phases if later conditions already hold. For example, phase 1 goes to 3 in
	 * one call when cell43 is taken and cell45 is already blocked.
	 */
	public void update (float delta) {
		if(phase == 1) {
			if(cell43.isTake()) {
				nextPhase();
			}
		}
		if(phase == 2) {
			if(cell45.isBlock()) {
				nextPhase();
			}
		}
		if(phase == 3) {
			if(cell24.isTake()) {
				nextPhase();
			}
		}
		if(phase == 4) {
			if(cell04.isBlock()) {
				nextPhase();
			}
		}
		if(phase == 5) {
			if(cell15.isBlock()) {
				nextPhase();
			}
		}
		if(phase == 6) {
			if(!cell45.isBlock()) {
				nextPhase();
			}
		}
		if(phase == 7) {
			if(cell13.isBlock()) {
				nextPhase();
			}
		}
		if(phase == 8) {
			if(cell54.isTake()) {
				nextPhase();
			}
		}
		if(phase == 9) {
			if(!cell04.isBlock()) {
				nextPhase();
			}
		}
		if(phase == 10) {
			if(!cell13.isBlock()) {
				nextPhase();
			}
		}
		if(phase == 11) {
			if(!cell15.isBlock()) {
				nextPhase();
			}
		}
		if(phase == 12) {
			if(cell83.isBlock()) {
				nextPhase();
			}
		}
		if(phase == 13) {
			if(cell94.isBlock()) {
				nextPhase();
			}
		}
		if(phase == 14) {
			if(cell85.isTake()) {
				nextPhase();
			}
		}
	}
	
	/**
	 * Increments first and then runs the case for the new value, so each call performs one step;
	 * values above 16 match no case.
	 */
	public void nextPhase () {
		phase++;
		switch (phase) {
		// Each case enables only the cell that update watches next and disables the one just used,
		// so at most one cell is enabled at a time. setNextLabel runs in phases 1, 4, 6 and 15,
		// the four advances that the panel's five texts allow.
		case 1:
			// The next button stays hidden from here until the phase 15 task shows it again.
			finalCellArrows.remove();
			((TutorialNextButton)GameScreen.getStage().getRoot().findActor("TutorialNextButton"))
			.setVisible(false);
			((TutorialMainGroup)GameScreen.getStage().getRoot().findActor("TutorialMainGroup")).setNextLabel();
			// Later phases look up the actor named Mob, and they do so only after this call.
			GameScreen.initMob();
			break;
		// The mob's movement timer is stopped in phases 2, 4 and 9 while the player acts, and
		// restarted in phases 3, 8 and 14.
		case 2: 
			((Mob)GameScreen.getStage().getRoot().findActor("Mob")).timerMove.stop();
			
			// The arrows, the finger hint and the enabling of cell45 come 0.1 seconds after the
			// mob stops; until this task runs, cell45 stays disabled.
			Timer.schedule(new Timer.Task() {
					@Override
					public void run() {
						stoneCountArrows.setVisible(true);
						cell45.setDisable(false);
						finger.drawPosition(cell45.getX(10), cell45.getY(10));
					}
				} , 0.1f);
			break;
		case 3:
			stoneCountArrows.setVisible(false);
			cell45.setDisable(true);
			finger.setVisible(false);
			((Mob)GameScreen.getStage().getRoot().findActor("Mob")).timerMove.start();
			// cell54 is marked taken only while phase 3 waits for the mob, and phase 4 clears it
			// again.
			cell54.setTake(true);
			break;
		case 4:
			cell54.setTake(false);
			((Mob)GameScreen.getStage().getRoot().findActor("Mob")).timerMove.stop();

			// The text change, the finger and the enabling of cell04 are deferred by the same 0.1
			// seconds as in phase 2.
			Timer.schedule(new Timer.Task() {
				@Override
				public void run() {
					((TutorialMainGroup)GameScreen.getStage().getRoot().findActor("TutorialMainGroup")).
					setNextLabel();
					finger.drawPosition(cell04.getX(10), cell04.getY(10));
					cell04.setDisable(false);
				}
			} , 0.1f);
			break;
		case 5:
			finger.drawPosition(cell15.getX(10), cell15.getY(10));
			cell04.setDisable(true);
			cell15.setDisable(false);
			break;
		case 6:
			// The stone-count arrows are shown only in phases 2 and 6, both of which wait on
			// cell45.
			stoneCountArrows.setVisible(true);
			((TutorialMainGroup)GameScreen.getStage().getRoot().findActor("TutorialMainGroup")).
			setNextLabel();
			finger.drawPosition(cell45.getX(10), cell45.getY(10));
			cell45.setDisable(false);
			cell15.setDisable(true);
			break;
		case 7:
			stoneCountArrows.setVisible(false);
			finger.drawPosition(cell13.getX(10), cell13.getY(10));
			cell45.setDisable(true);
			cell13.setDisable(false);
			break;
		case 8:
			((Mob)GameScreen.getStage().getRoot().findActor("Mob")).timerMove.start();
			// In phases 8 and 14 no cell is enabled and the finger is hidden; the phase advances
			// on the state of cell54 or cell85 instead.
			finger.setVisible(false);
			cell13.setDisable(true);
			break;
		case 9:
			((Mob)GameScreen.getStage().getRoot().findActor("Mob")).timerMove.stop();
			Timer.schedule(new Timer.Task() {
				@Override
				public void run() {
					finger.drawPosition(cell04.getX(10), cell04.getY(10));
					cell04.setDisable(false);
				}
			} , 0.1f);
			break;
		case 10:
			finger.drawPosition(cell13.getX(10), cell13.getY(10));
			cell04.setDisable(true);
			cell13.setDisable(false);
			break;
		case 11:
			finger.drawPosition(cell15.getX(10), cell15.getY(10));
			cell13.setDisable(true);
			cell15.setDisable(false);
			break;
		case 12:
			finger.drawPosition(cell83.getX(10), cell83.getY(10));
			cell15.setDisable(true);
			cell83.setDisable(false);
			break;
		case 13:
			finger.drawPosition(cell94.getX(10), cell94.getY(10));
			cell83.setDisable(true);
			cell94.setDisable(false);
			break;
		case 14:
			((Mob)GameScreen.getStage().getRoot().findActor("Mob")).timerMove.start();
			finger.setVisible(false);
			cell94.setDisable(true);
			break;
		case 15:
			// Shows the last text and brings back the next button, whose click then leads to phase
			// 16.
			Timer.schedule(new Timer.Task() {
				@Override
				public void run() {
				((TutorialMainGroup)GameScreen.getStage().getRoot().findActor("TutorialMainGroup")).
				setNextLabel();
				((TutorialNextButton)GameScreen.getStage().getRoot().findActor("TutorialNextButton"))
				.setVisible(true);
				}
			} , 0.1f);
			break;
		case 16:
			// Sets check to true in the tutorial preferences and flushes it at once, before the
			// switch to the level screen.
			Preferences prefs = Gdx.app.getPreferences("tutorial");
			prefs.putBoolean("check", true);
			prefs.flush();
			ScreenManager.setLevelScreen();
			break;
		}
	}
	
	public int getPhase () {
		return this.phase;
	}
}
