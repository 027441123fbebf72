/*
 * The right-hand panel for the editor screen, a plain Group with the same position and size as the
 * game's right panel. It creates the background, the shadow, EditorColor and EditorMob sections
 * with this panel passed in, and the save and question buttons. It then adds itself to
 * EditorScreen's stage.
 */
package com.sytenor.screen.scene2d.ui.button;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.sytenor.Sytenor;
import com.sytenor.screen.EditorScreen;
import com.sytenor.screen.scene2d.ui.UIBackground;
import com.sytenor.screen.scene2d.ui.UIShadow;
import com.sytenor.screen.scene2d.ui.button.info.EditorColor;
import com.sytenor.screen.scene2d.ui.button.info.EditorMob;
import com.sytenor.utils.GamePosition;
import com.sytenor.utils.GameResolution;

public class RightEditor extends Group {

	public RightEditor() {

		setName("RightEditor");
		setPosition(GamePosition.UIRightPositionX,0);
		setSize(GameResolution.UIRightWidth, GameResolution.UIRightHeight);

		new UIBackground(Sytenor.getSkin().getSprite("white"), this);
		new UIShadow(this, 2);

		// The sections receive this panel at construction, and no reference to them is kept here.
		new EditorColor(this);
		new EditorMob(this);

		EditorSaveButton editorSaveButton = new EditorSaveButton();
		addActor(editorSaveButton);

		EditorQuestionButton editorQuestionButton = new EditorQuestionButton();
		addActor(editorQuestionButton);

		// EditorScreen's stage must exist before construction, so constructing this panel is
		// enough to display it.
		EditorScreen.getStage().addActor(this); 

	}

}
