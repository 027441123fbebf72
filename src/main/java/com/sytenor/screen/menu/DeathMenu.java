/*
 * Shows a game-over overlay on one static Stage shared by every instance and by the static
 * methods. drawMenu disables the game screen's pause buttons, parks the panel above the screen and
 * sends input to the menu; 1.5 seconds later it raises menuOn and drops the panel to the centre.
 * update draws a dimming sprite and the stage only while menuOn is set. Retry reopens the current
 * level, and back (the button, BACK or MENU) cancels the pending drop-in and leaves. show must
 * have built tableMax before drawMenu, and drawMenu must have set showTask before myBack.
 */
package com.sytenor.screen.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.sytenor.Sytenor;
import com.sytenor.screen.GameScreen;
import com.sytenor.screen.ScreenManager;
import com.sytenor.screen.camera.MyCamera;
import com.sytenor.screen.scene2d.gameobject.CellGroup;
import com.sytenor.screen.scene2d.ui.button.LevelPauseButton;
import com.sytenor.screen.scene2d.ui.button.PauseButton;
import com.sytenor.utils.GameResolution;

public class DeathMenu {
	
	/**
	 * Static, so all DeathMenu objects and the static drawMenu and myBack act on the same actors;
	 * dispose only clears it.
	 */
	private static Stage stage = new Stage();
	/**
	 * Set true by the delayed task in drawMenu; set false by retry and by myBack for offline
	 * levels.
	 */
	public static boolean menuOn = false;
	/**
	 * Static so drawMenu can move it; refers to the table built by the most recent show.
	 */
	private static Table tableMax;
	/** The pending drop-in of drawMenu; myBack cancels it when the menu is left before it shows. */
	private static Timer.Task showTask;
	private MyCamera myCamera;
	/**
	 * The stage's own batch, reused in update for the dimming sprite.
	 */
	private Batch batch = stage.getBatch();
	/**
	 * Konstruktor menu
	 */
	public DeathMenu () {
		show();
	}
	

	public void resize(int width, int height) {
	}
	
	public void hide() {
	}
	
	public void pause() {
	}
	
	public void resume() {
	}
	
	/**
	 * Инициализация меню и установка слушателей событий
	 */
	public void show() {
		
		myCamera = new MyCamera(stage);
		
		tableMax = new Table();
		
		Table tableMin = new Table();
		
		tableMax.setBackground(Sytenor.getSkin().getDrawable("white"));
		// Two buttons wide plus BorderSize*4, leaving 2*BorderSize on each side; with button
		// 300x100 and border 5 the panel is 620x120.
		tableMax.setSize(GameResolution.DeathMenuButtonWidth*2f + GameResolution.BorderSize*4,
				GameResolution.DeathMenuButtonHeight + GameResolution.BorderSize*4);
		// Its bottom edge sits at the top of the screen, so the panel starts out of view until
		// drawMenu's move brings it down.
		tableMax.setPosition((GameResolution.FullWidth - tableMax.getWidth()) / 2, GameResolution.FullHeight );
		tableMax.align(Align.center);
		
		tableMin.setBackground(Sytenor.getSkin().getDrawable("white"));
		tableMin.setSize(GameResolution.DeathMenuButtonWidth*2f, GameResolution.DeathMenuButtonHeight );
		tableMin.align(Align.center);
		
		MenuBackButton backButton = new MenuBackButton();
		backButton.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				myBack();
			}
		});
		
		MenuRetryButton retryButton = new MenuRetryButton();
		retryButton.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				Sytenor.playSound("menu_sound");
				// The flag is cleared before switching screens so update stops drawing the
				// overlay.
				setFlag(false);
				ScreenManager.setGameScreen(GameScreen.getCurrentLevel(), GameScreen.getLevelController());
			}
		});
		
		tableMin.add(backButton).size(GameResolution.DeathMenuButtonWidth,
				GameResolution.DeathMenuButtonHeight);
		
		tableMin.add(retryButton).size(GameResolution.DeathMenuButtonWidth,
				GameResolution.DeathMenuButtonHeight);
				
		stage.addActor(tableMax);
		tableMax.add(tableMin).width(GameResolution.DeathMenuButtonWidth*2f).height(GameResolution.DeathMenuButtonHeight);

	}
	
	
	/**
	 * Отрисовка меню
	 */
	public void update(float dt) {
		if (getFlag()) {
			batch.begin();
			// Drawn in its own begin/end pair because stage.draw begins and ends this same batch
			// itself.
			batch.draw(Sytenor.getSkin().getSprite("black_66"), 0f, 0f, GameResolution.FullWidth, GameResolution.FullHeight);
			batch.end();
				
			stage.act(dt);
			stage.draw();
		}
	}
	
	public static void drawMenu() {
		((PauseButton)GameScreen.getStage().getRoot().findActor("PauseButton")).setDisabled(true);
		((LevelPauseButton)GameScreen.getStage().getRoot().findActor("LevelPauseButton")).setDisabled(true);
		// Drops any unfinished move from an earlier showing, so the reset position below is not
		// overridden.
		tableMax.clearActions();
		toDefaultPosition();
		updateInputProcessor();
		
		// For 1.5 seconds the flag stays false, so nothing is drawn yet while input already goes
		// to the menu.
		showTask = Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				setFlag(true);
				Sytenor.playSound("losing_sound");
				((CellGroup)GameScreen.getStage().getRoot().findActor("CellGroup")).setVisibleElements(false);
				
				MoveToAction action = new MoveToAction();
				action.setDuration(2f);
				action.setInterpolation(Interpolation.elasticOut);
				// Target is the centre; with elasticOut over 2 seconds the panel overshoots and
				// bounces before settling.
				action.setX((GameResolution.FullWidth - tableMax.getWidth()) / 2);
				action.setY((GameResolution.FullHeight - tableMax.getHeight()) / 2);
				tableMax.addAction(action);
			}
		}, 1.5f);
		
	}
	
	/**
	 * Освобождение ресурсов от меню
	 */
	public void dispose() {
		// Removes the actors but keeps the static stage.
		stage.clear();
	}
	
	/**
	 * Флаг, указывающий на то, надо ли отрисовывать меню
	 * @return нужно ли отрисовывать меню
	 */
	public boolean getFlag() {
		return menuOn;
	}
	
	public static void setFlag(boolean flag) {
		menuOn = flag;
	}
	
	private static void toDefaultPosition() {
			// Same formula as in show, so each showing starts from above the screen.
			tableMax.setPosition((GameResolution.FullWidth - tableMax.getWidth()) / 2, GameResolution.FullHeight );
	}
	
	private static InputMultiplexer getMultiplexerInputListener() {
		
		InputProcessor backGameScreenProcessor = new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				// BACK and MENU both act like the back button.
				if (keycode == Keys.BACK || keycode == Keys.MENU) {
					myBack() ;
				}
				// Returning false leaves the key unconsumed.
				return false;
			}
		};
		
		// The stage gets each event first; the key adapter sees it only if the stage did not
		// handle it.
		InputMultiplexer multiplexer = new InputMultiplexer(stage, backGameScreenProcessor);
		return multiplexer;
	}
	
	/**
	 * Установка обработчика событий клавиатуры
	 */
	public static void updateInputProcessor() {
		// A new multiplexer is built on each call.
		Gdx.input.setInputProcessor(getMultiplexerInputListener());
	}
	
	/**
	 * Переход назад при нажатии на кнопку
	 */
	public static void myBack() {
		Sytenor.playSound("menu_sound");
		// Cancelling stops the drop-in from firing after the menu is left during the 1.5 second
		// delay.
		showTask.cancel();
		// On online levels the flag is left unchanged here.
		if (GameScreen.getCurrentLevel().isOnlineLevel()) {
			OnlineWinMenu.updateLevelTables();
		}
		else {
			setFlag(false);
			ScreenManager.setLevelScreen();
		}
	}
	
	
}
