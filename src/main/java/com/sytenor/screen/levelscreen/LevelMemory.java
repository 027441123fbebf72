/*
 * Holds the number of the currently selected level; starts at 0.
 */
package com.sytenor.screen.levelscreen;

public class LevelMemory {

	private int selectedLevel;
	
	public void setSelect(int numLevel) {
		selectedLevel = numLevel;
	}
	
	public int getSelect() {
		return selectedLevel;
	}
	
}
