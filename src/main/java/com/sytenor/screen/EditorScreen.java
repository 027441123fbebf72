/*
 * Shows the level editor on one static stage shared by every instance. The constructor and
 * setLevel both clear that stage and store the level. They pick ADD mode for a null level and EDIT
 * otherwise, then have EditorInitializer build the scene for that level. Because the stage, level,
 * mode and ID are static, other classes reading getStage, getCurrentLevel or editMode see the most
 * recent setup. show installs a multiplexer that gives input to the stage first and a back-key
 * handler second. render clears to black, then advances and draws the stage.
 */
package com.sytenor.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.sytenor.level.Level;
import com.sytenor.screen.camera.MyCamera;
import com.sytenor.screen.scene2d.EditorInitializer;

public class EditorScreen implements Screen {
	private static Stage stage = new Stage();
	private static Level currentLevel;
	private static MyCamera myCamera = new MyCamera(stage);
	public static EditMode editMode;
	public static int levelID;
	public enum EditMode {
		ADD, EDIT
	}

	public static String levelName = "";

	public EditorScreen(Level l) {
		stage.clear();
		currentLevel = l;
		if (l != null) {
			EditorScreen.editMode = EditMode.EDIT;
			// levelID is set only here; setLevel leaves it as it was.
			EditorScreen.levelID = l.getLevelId();
		} else {
			EditorScreen.editMode = EditMode.ADD;
		}

		EditorInitializer editorInitializer = new EditorInitializer();
		editorInitializer.createScene2d(stage, currentLevel);
	}

	public void setLevel(Level l) {
		stage.clear();
		currentLevel = l;
		if (l != null) {
			EditorScreen.editMode = EditMode.EDIT;
		} else {
			EditorScreen.editMode = EditMode.ADD;
		}
		EditorInitializer editorInitializer = new EditorInitializer();
		editorInitializer.createScene2d(stage, currentLevel);
	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		updateInputProcessor();
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

	public static Stage getStage() {
		return stage;
	}

	public static Level getCurrentLevel() {
		return currentLevel;
	}

	private static InputMultiplexer getMultiplexerInputListener () {

		InputProcessor backGameScreenProcessor = new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				if (keycode == Keys.BACK) {
                    // Clears keyboard focus on the shared stage before switching screens.
                    EditorScreen.getStage().setKeyboardFocus(null);
                    ScreenManager.setMultiplayerScreen();
				}
				return false;
			}
		};

		// The stage comes first, so the back handler gets a key only when no stage actor consumed
		// it.
		InputMultiplexer multiplexer = new InputMultiplexer(stage, backGameScreenProcessor);
		return multiplexer;
	}

	public static void updateInputProcessor() {
		Gdx.input.setInputProcessor(getMultiplexerInputListener());
	}

	public static void removeInputProcessor() {
		Gdx.input.setInputProcessor(null);
	}

}
