/*
 * Switches screens by building a screen, storing it in currentScreen and passing it to the
 * application's Game, which hides the old screen and shows the new one. The application listener
 * must be a Game for these casts to work. Every call constructs a new screen except the
 * multiplayer one, which is created once and reused, so only its show() and hide() run again. Game
 * and editor screens stop the main theme, while level and multiplayer screens start it if it is
 * not playing.
 */
package com.sytenor.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.sytenor.Sytenor;
import com.sytenor.level.Level;
import com.sytenor.tutorial.TutorialController;
import com.sytenor.utils.LevelController;

public class ScreenManager {

	private static Screen multiplayerScreen;
	public static Screen windowScreen;
	
	public static Screen currentScreen = null;
	
	/**
	 * Uses a fresh LevelController; the overload below lets the caller supply one.
	 */
	public static void setGameScreen(Level currentLevel){
		if(Sytenor.isPlaingMainTheme()) Sytenor.stopMainTheme();
		currentScreen = new GameScreen(currentLevel, new LevelController());
		((Game) Gdx.app.getApplicationListener()).setScreen(currentScreen);
	}
	
	public static void setGameScreen(Level currentLevel, LevelController levelController){
		if(Sytenor.isPlaingMainTheme()) Sytenor.stopMainTheme();
		currentScreen = new GameScreen(currentLevel, levelController);
		((Game) Gdx.app.getApplicationListener()).setScreen(currentScreen);
	};
	
	public static void setTutorialScreen(){
		// The tutorial runs in GameScreen with a Level built from true and a TutorialController;
		// unlike the game overloads, it leaves the main theme playing.
		currentScreen = new GameScreen(new Level(true), new TutorialController());
		((Game) Gdx.app.getApplicationListener()).setScreen(currentScreen);
	}
	
	public static void setLevelScreen(){
		if(!Sytenor.isPlaingMainTheme()) Sytenor.startMainTheme();
		currentScreen = new LevelScreen();
		((Game) Gdx.app.getApplicationListener()).setScreen(currentScreen);
	}
	
	public static void setMainScreen(){
		currentScreen = new MainScreen();
		((Game) Gdx.app.getApplicationListener()).setScreen(currentScreen);
	}
	
	public static void setLogoScreen(){
		currentScreen = new LogoScreen();
		((Game) Gdx.app.getApplicationListener()).setScreen(currentScreen);
	}
	
	public static void setGMSScreen(){
		currentScreen = new InstallGMSScreen();
		((Game) Gdx.app.getApplicationListener()).setScreen(currentScreen);
	}

	/**
	 * Unlike the others, this leaves currentScreen pointing at the previous screen.
	 */
	public static void setDr3dScreen(){
		((Game) Gdx.app.getApplicationListener()).setScreen(new Dr3dScreen());
	}	
	
	public static void setEditorScreen(Level level) {
		if(Sytenor.isPlaingMainTheme()) Sytenor.stopMainTheme();
		currentScreen = new EditorScreen(level);
		((Game) Gdx.app.getApplicationListener()).setScreen(currentScreen);
	}
	
	public static void setWindowScreen(){
		// Each call builds a new window screen and replaces the stored one.
		windowScreen = new WindowScreen();
		currentScreen = windowScreen;
		((Game) Gdx.app.getApplicationListener()).setScreen(currentScreen);
	}
	
	public static void setMultiplayerScreen(){
		if(!Sytenor.isPlaingMainTheme()) Sytenor.startMainTheme();
		// Built on first request and kept; later calls show the same instance with its stage
		// intact.
		if(multiplayerScreen == null) multiplayerScreen = new MultiplayerScreen();
		currentScreen = multiplayerScreen;
		((Game) Gdx.app.getApplicationListener()).setScreen(currentScreen);
	}

}
