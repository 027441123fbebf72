/*
 * Stacks five level tables at the same origin inside a group as wide as the UI and 100 units
 * shorter than it, and shows one at a time. setMode is the switch: it hides every table, and the
 * refresh, Fb and Vk buttons found by name on the multiplayer stage, then shows the chosen table.
 * For the friends list it shows those buttons again. A table that reports isFirst loads its
 * opening page at that point.
 */
package com.sytenor.screen.multiplayerscreen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.sytenor.screen.MultiplayerScreen;
import com.sytenor.utils.GameResolution;

public class MultiSliderGroup extends Group {
	/**
	 * Null until setMode is first called; only setMode writes it.
	 */
	private SliderGroupMode sliderGroupMode;

	private MyLevelTable myLevelTable;
	private FriendsLevelsTable friendsLevelsTable;
	private MostViewedLevelTable mostViewedLevelTable;
	private MostRatedLevelTable mostRatedLevelTable;
	private TimeReleasedLevelTable timeReleasedLevelTable;

	public MultiSliderGroup() {
		setSize(GameResolution.FullWidthUI, GameResolution.FullHeightUI - 100);
		setName("MultiSliderGroup");

		myLevelTable = new MyLevelTable();
		myLevelTable.setPosition(0, 0);
		addActor(myLevelTable);
		// Every table starts hidden, so nothing shows until setMode picks one.
		myLevelTable.setVisible(false);

		friendsLevelsTable = new FriendsLevelsTable();
		friendsLevelsTable.setPosition(0, 0);
		addActor(friendsLevelsTable);
		friendsLevelsTable.setVisible(false);

		mostViewedLevelTable = new MostViewedLevelTable();
		mostViewedLevelTable.setPosition(0, 0);
		addActor(mostViewedLevelTable);
		mostViewedLevelTable.setVisible(false);

		mostRatedLevelTable = new MostRatedLevelTable();
		mostRatedLevelTable.setPosition(0, 0);
		addActor(mostRatedLevelTable);
		mostRatedLevelTable.setVisible(false);

		timeReleasedLevelTable = new TimeReleasedLevelTable();
		timeReleasedLevelTable.setPosition(0, 0);
		addActor(timeReleasedLevelTable);
		timeReleasedLevelTable.setVisible(false);
	}

	/**
	 * Passes one level row string to the most viewed, most rated and time released tables only;
	 * the my-levels and friends tables are not touched.
	 */
	public void updateButton(String string) {
		mostViewedLevelTable.updateButton(string);
		mostRatedLevelTable.updateButton(string);
		timeReleasedLevelTable.updateButton(string);
	}

	public void setMode(SliderGroupMode sgm) {
		sliderGroupMode = sgm;
		myLevelTable.setVisible(false);
		friendsLevelsTable.setVisible(false);
		mostViewedLevelTable.setVisible(false);
		mostRatedLevelTable.setVisible(false);
		timeReleasedLevelTable.setVisible(false);
		// These buttons are looked up by actor name, so they must already be on the multiplayer
		// stage before setMode runs, or findActor returns null and setVisible throws.
		MultiplayerScreen.getStage().getRoot().findActor("RefreshButton").setVisible(false);
		MultiplayerScreen.getStage().getRoot().findActor("FbButton").setVisible(false);
		MultiplayerScreen.getStage().getRoot().findActor("VkButton").setVisible(false);

		LevelTable selectedTable;
		switch (sgm) {
		case MY_LEVELS:
			selectedTable = myLevelTable;
		break;
		case FRIENDS_LEVELS:
			selectedTable = friendsLevelsTable;
			MultiplayerScreen.getStage().getRoot().findActor("RefreshButton").setVisible(true);
			MultiplayerScreen.getStage().getRoot().findActor("FbButton").setVisible(true);
			MultiplayerScreen.getStage().getRoot().findActor("VkButton").setVisible(true);
		break;
		case MOST_VIEWED:
			selectedTable = mostViewedLevelTable;
		break;
		case MOST_RATING:
			selectedTable = mostRatedLevelTable;
		break;
		case TIME_RELEASED:
			selectedTable = timeReleasedLevelTable;
		break;
		// A null mode never gets here, because switching on a null enum throws
		// NullPointerException.
		default:
			selectedTable = myLevelTable;
		}
		selectedTable.setVisible(true);
		// getLevels(true) fetches the opening page and setUsed marks the table, so whether the
		// load runs again is decided by the table's own isFirst state.
		if (selectedTable.isFirst()) {
			selectedTable.getLevels(true);
			selectedTable.setUsed();
		}
	}

	public enum SliderGroupMode {
		MY_LEVELS, FRIENDS_LEVELS, MOST_VIEWED, MOST_RATING, TIME_RELEASED
	}
}
