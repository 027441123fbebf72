/*
 * Builds the editor's left panel and adds it to the EditorScreen stage. The panel has a
 * background, a shadow, the info content, a FastModeButton and a back button. It also holds the
 * current editing Mode, which starts as NO and changes only through setMode.
 */
package com.sytenor.screen.scene2d.ui.button;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.sytenor.Sytenor;
import com.sytenor.screen.EditorScreen;
import com.sytenor.screen.scene2d.ui.UIBackground;
import com.sytenor.screen.scene2d.ui.UIShadow;
import com.sytenor.screen.scene2d.ui.button.info.LeftEditorInfo;
import com.sytenor.utils.GameResolution;

public class LeftEditor extends Group
{
	private FastModeButton fastModeButton;
	private Mode mode = Mode.NO;

	public LeftEditor()
	{
		setName("LeftEditor");
		setPosition(0, 0);
		setSize(GameResolution.UILeftWidth, GameResolution.UILeftHeight);
		new UIBackground(Sytenor.getSkin().getSprite("white"), this);
		new UIShadow(this, 1);
		new LeftEditorInfo(this);
		// FastModeButton adds itself to the group passed in, so the new object is not kept here.
		new FastModeButton(this);
		EditorScreen.getStage().addActor(this);
		EditorBackButton editorBackButton = new EditorBackButton();
		addActor(editorBackButton);
	}

	public Mode getMode()
	{
		return mode;
	}

	public void setMode(Mode mode_)
	{
		mode = mode_;
	}

	public enum Mode
	{
		STONE, DELETER, RESTRICTED, PORTAL0, PORTAL1, PORTAL2, REMOVE, FINAL, MOB, NO, BOX, GATE, GATE_BUTTON, ROTATOR, LIGHT_STONE, OPEN_GATE
	}
}
