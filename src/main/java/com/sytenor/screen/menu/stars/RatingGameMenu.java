/*
 * Builds and runs a modal "rate the game" dialog on its own static scene2d stage: a dimmed
 * full-screen backdrop under a white panel that holds a row of five stars, a two-column middle
 * section of text and an image, and a bottom row with rate and later buttons. show() must build
 * tableMax before the child tables, because their sizes come from its width. drawMenu() disables
 * the game screen's pause buttons and, after 1.5 s, resets the panel above the screen, routes
 * input to this stage, sets the shared menuOn flag and slides the panel to the centre. update()
 * acts and draws only while that flag is true. The rate button, the later button, a backdrop click
 * and myBack() all clear the flag and hand over to WinMenu.drawMenu().
 */
package com.sytenor.screen.menu.stars;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.sytenor.Sytenor;
import com.sytenor.screen.GameScreen;
import com.sytenor.screen.camera.MyCamera;
import com.sytenor.screen.menu.MyTextButton;
import com.sytenor.screen.menu.MyTextLabel;
import com.sytenor.screen.menu.WinMenu;
import com.sytenor.screen.scene2d.gameobject.CellGroup;
import com.sytenor.screen.scene2d.ui.button.LevelPauseButton;
import com.sytenor.screen.scene2d.ui.button.PauseButton;
import com.sytenor.utils.GameResolution;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;

public class RatingGameMenu {
	/**
	 * Static so the static drawMenu(), updateInputProcessor() and the input multiplexer reach the
	 * same stage that every instance builds into.
	 */
	private static Stage stage = new Stage();
	private Table tableBottom;
	private Table tableMiddle;
	/**
	 * Static because the static drawMenu() and toDefaultPosition() move the panel without an
	 * instance.
	 */
	private static Table tableMax;
	private Image background;
	/**
	 * Written through setFlag() and read by update() through getFlag(); while false the stage is
	 * neither advanced nor drawn.
	 */
	public static boolean menuOn = false;

	public RatingGameMenu(){
		show();
	}
	
	public void resize(int width, int height){


	}

	public void hide(){
		stage.dispose();
	}

	public void pause(){

	}

	public void resume(){

	}

	public void show(){
		new MyCamera(stage);
		
		// Order matters: the backdrop is added to the stage first so it lies beneath the panel,
		// and tableMax must exist before the top, middle and bottom tables, which read its width
		// and add themselves into it in that row order.
		createBackground();	
		createTableMax();
		createTableTop();
		createTableMiddle();
		createTableBottom();
	}
	private void createTableBottom(){
		tableBottom = new Table();
		// The panel is 1100 + 4 * BorderSize wide, so this row is exactly 1100 wide and 100 high.
		tableBottom.setSize(tableMax.getWidth() - GameResolution.BorderSize * 4,100);
		tableBottom.align(Align.center);
		createTableBottomLeft();
		createTableBottomRight();
		
		// No row() call follows, as this is the last row of the panel.
		tableMax.add(tableBottom).width(tableBottom.getWidth()).height(tableBottom.getHeight());
	}
	private void createTableBottomLeft(){
		// Each of the two buttons takes half the row, 550 by 100, so together they fill it side by
		// side.
		MyTextButton rateButton = new MyTextButton(Sytenor.getLanguageController().getString("rate"), tableBottom.getWidth() / 2, tableBottom.getHeight(), "yellow");
		tableBottom.add(rateButton).width(rateButton.getWidth()).height(rateButton.getHeight());
		rateButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Sytenor.playSound("menu_sound");
				// Records the rate action with both analytics calls before the dialog closes.
				FlurryAgent.logEvent("rate_app");
    			Sytenor.getActionResolver().getTracker().send(new HitBuilders.EventBuilder().setCategory("social_events").setAction("rate_app").build());
    			setFlag(false);

				Sytenor.getActionResolver().openURI("https://play.google.com/store/apps/details?id=YOUR_APP_ID");
				// Only this path stores the rating preference; the later button and myBack() leave
				// it unset.
				savePref();
    			WinMenu.drawMenu();
			}
		});
	}
	private void createTableBottomRight(){
		MyTextButton laterButton = new MyTextButton(Sytenor.getLanguageController().getString("later"), tableBottom.getWidth() / 2, tableBottom.getHeight(), "dark_blue");
		tableBottom.add(laterButton).width(laterButton.getWidth()).height(laterButton.getHeight());
		laterButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Sytenor.playSound("menu_sound");
    			// Same exit as myBack(), without saving any preference.
    			setFlag(false);
    			WinMenu.drawMenu();
			}
		});
	}
	private void createTableMiddle(){
		tableMiddle = new Table();
		tableMiddle.setBackground(Sytenor.getSkin().getDrawable("red"));
		// 1100 by 400; each of the two halves built next is 550 by 400.
		tableMiddle.setSize(tableMax.getWidth() - GameResolution.BorderSize * 4,400);
		tableMiddle.align(Align.center);
		createTableMiddleLeft();
		createTableMiddleRight();
		
		tableMax.add(tableMiddle).width(tableMiddle.getWidth()).height(tableMiddle.getHeight()).row();
	}
	private void createTableMiddleRight(){
		Table tempTable = new Table();
		tempTable.setSize(tableMiddle.getWidth() / 2, tableMiddle.getHeight());
		tempTable.align(Align.center);

    	Image tempImage = new Image(Sytenor.getSkin().getSprite("rated_screen"));
    	// Both arguments are evaluated before setSize runs, so getHeight()/getWidth() still give
    	// the sprite's own ratio; in a 550-wide half the image becomes 481.25 wide with its
    	// original aspect ratio kept.
    	tempImage.setSize(tempTable.getWidth() * 7 / 8, (tempImage.getHeight() / tempImage.getWidth() * tempTable.getWidth() * 7 / 8));	
    	tempTable.add(tempImage).width(tempImage.getWidth()).height(tempImage.getHeight());
    	tableMiddle.add(tempTable).width(tempTable.getWidth()).height(tempTable.getHeight());
	}
	private void createTableMiddleLeft(){
		Table tempTable = new Table();
		tempTable.setSize(tableMiddle.getWidth() / 2, tableMiddle.getHeight());
		tempTable.align(Align.center);

		MyTextLabel firstLabel = new MyTextLabel(Sytenor.getLanguageController().getString("rate_game_1"), tempTable.getWidth(), 1.8f);
		// The 50 px bottom padding separates the two labels within the stacked column.
		tempTable.add(firstLabel).width(firstLabel.getWidth()).height(firstLabel.getHeight()).padBottom(50).row();
		MyTextLabel secondLabel = new MyTextLabel(Sytenor.getLanguageController().getString("rate_game_2"), tempTable.getWidth(), 1.8f);
		tempTable.add(secondLabel).width(secondLabel.getWidth()).height(secondLabel.getHeight());
		tableMiddle.add(tempTable).width(tempTable.getWidth()).height(tempTable.getHeight());
	}
	private void createBackground(){
		background = new Image(Sytenor.getSkin().getSprite("black_66"));
		 
		background.setPosition(0, 0);
		// Covers the full UI area so the dimming and the click listener reach every point around
		// the panel.
		background.setSize(GameResolution.FullWidthUI, GameResolution.FullHeightUI);
		stage.addActor(background);
		// A click on the backdrop closes the dialog the same way as the back key.
		background.addListener(new ClickListener() {	        
			@Override
			public void clicked(InputEvent event, float x, float y) {
				myBack();
			}
		});
	}
	private void createTableMax(){
		tableMax = new Table();
		tableMax.setBackground(Sytenor.getSkin().getDrawable("white"));
		// The extra 4 * BorderSize leaves 2 * BorderSize on each side of the 1100-wide rows; the
		// height fits the 100 + 400 + 100 rows plus the same margin.
		tableMax.setSize(1100 + GameResolution.BorderSize * 4,600 + GameResolution.BorderSize * 4);
		// starts above the screen and slides in when the menu is drawn
		tableMax.setPosition((GameResolution.FullWidth - tableMax.getWidth())/2,GameResolution.FullHeight);
		// Align.top stacks the rows from the top edge, below a top padding of 2 * BorderSize that
		// matches the side margins.
		tableMax.align(Align.top).padTop(GameResolution.BorderSize * 2);
		stage.addActor(tableMax);
	}
	private void createTableTop(){
		Table tableTop = new Table();
		tableTop.setBackground(Sytenor.getSkin().getDrawable("blue"));
		tableTop.setSize(tableMax.getWidth() - GameResolution.BorderSize * 4,100);
		tableTop.align(Align.center);
		// Five stars of 70 px with 5 px padding on every side take 80 px each, 400 px in all,
		// centred within the 1100-wide row.
		for(int i = 0; i < 5; i++){
			Image star = new Image(Sytenor.getSkin().getSprite("small_star_icon"));
			star.setSize(70, 70);
			tableTop.add(star).width(star.getWidth()).height(star.getHeight()).pad(5);	
		}
		tableMax.add(tableTop).width(tableTop.getWidth()).height(tableTop.getHeight()).row();
	}
	public void update(float deltaTime){
		if(getFlag()){
			stage.act(deltaTime);
			stage.draw();
		}
	}
	public static void drawMenu(){
		// Both buttons are found by actor name on the game screen's stage and disabled before the
		// delayed show.
		PauseButton pauseButton = GameScreen.getStage().getRoot().findActor("PauseButton");
		pauseButton.setDisabled(true);
		LevelPauseButton levelPauseButton = GameScreen.getStage().getRoot().findActor("LevelPauseButton");
		levelPauseButton.setDisabled(true);
		Timer.schedule(new Timer.Task(){
		    @Override
		    public void run() {
		    	Sytenor.playSound("pause_sound");
				// Stopping any running slide and moving the panel back above the screen makes
				// every showing slide in from the top.
				tableMax.clearActions();
				toDefaultPosition();
				// Input is routed to this stage before the flag turns on and the panel appears.
				updateInputProcessor();
				setFlag(true);
				CellGroup cellGroup = GameScreen.getStage().getRoot().findActor("CellGroup");		    	
				cellGroup.setVisibleElements(false);
				// Slides from y = FullHeight to the vertically centred position over 2 s;
				// elasticOut makes the panel overshoot and settle.
				MoveToAction action = new MoveToAction();
				action.setDuration(2.0f);
				action.setInterpolation(Interpolation.elasticOut);
				action.setX((GameResolution.FullWidth - tableMax.getWidth()) / 2);
				action.setY((GameResolution.FullHeight - tableMax.getHeight()) / 2);
				tableMax.addAction(action);
		    }
		}, 1.5f);
		
	}
	public void dispose(){
		// Removes all actors but keeps the stage itself, unlike hide(), which disposes it.
		stage.clear();
	}
	/**
	 * An instance method that reads the static flag, so every instance reports the same state.
	 */
	public boolean getFlag(){
		return menuOn;
	}
	public static void setFlag(boolean flag){
		menuOn = flag;
	}
	private static void toDefaultPosition(){
		tableMax.setPosition((GameResolution.FullWidth - tableMax.getWidth()) / 2, GameResolution.FullHeight);
	}
	/**
	 * The stage receives events first, then the key adapter; keyDown returns false, so BACK and
	 * MENU close the dialog without marking the key event as handled.
	 */
	private static InputMultiplexer getMultiplexerInputListener(){
		InputProcessor backGameScreenProcessor = new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				if ((keycode == Input.Keys.BACK) || (keycode == Input.Keys.MENU))
				{
					myBack();
				}
				
				return false;
			}
		};
		
		InputMultiplexer multiplexer = new InputMultiplexer(stage, backGameScreenProcessor);
		return multiplexer;
	}
	static public void updateInputProcessor(){
		Gdx.input.setInputProcessor(getMultiplexerInputListener());
		
	}
	/**
	 * Shared exit path for the backdrop click and the BACK or MENU key.
	 */
	public static void myBack(){
		Sytenor.playSound("menu_sound");
		setFlag(false);
		WinMenu.drawMenu();
	}
	private void savePref() {
    	  // Writes rating = true into the "show_menu" preferences and flushes it to storage right
    	  // away.
    	  Preferences prefs = Gdx.app.getPreferences("show_menu");
    	  prefs.putBoolean("rating", true);
    	  prefs.flush();
      }
}
