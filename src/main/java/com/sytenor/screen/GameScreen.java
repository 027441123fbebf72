/*
 * Runs a level on a static stage shared by every instance, after Scene2dInitializer builds the
 * level's actors. A MobFactory spawns mobs, counting down the number left that the LeftButtonInfo
 * actor holds. The public level constructor also applies LevelController bonuses, records attempts
 * in preferences and schedules the first spawn after three seconds. The tutorial constructor
 * reuses the private one and then lets the TutorialController add its actors. Each frame the stage
 * advances only while no menu or pause-button flag is set, but it is always drawn and every menu
 * is always updated. Stage, level, menus and controllers are static, so callers of the static
 * getters see the latest level.
 */
package com.sytenor.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sytenor.Sytenor;
import com.sytenor.level.Level;
import com.sytenor.screen.camera.MyCamera;
import com.sytenor.screen.menu.AfterVideoMenu;
import com.sytenor.screen.menu.BeforeVideoMenu;
import com.sytenor.screen.menu.BuyMenu;
import com.sytenor.screen.menu.DeathMenu;
import com.sytenor.screen.menu.MyLevelSocialMenu;
import com.sytenor.screen.menu.OnlineWinMenu;
import com.sytenor.screen.menu.PauseMenu;
import com.sytenor.screen.menu.PleaseSetNetwork;
import com.sytenor.screen.menu.SocialMenu;
import com.sytenor.screen.menu.WelcomeToWorkshopMenu;
import com.sytenor.screen.menu.WinMenu;
import com.sytenor.screen.menu.stars.OnlineLevelRating;
import com.sytenor.screen.menu.stars.RatingGameMenu;
import com.sytenor.screen.scene2d.Scene2dInitializer;
import com.sytenor.screen.scene2d.gameobject.factory.mob.MobFactory;
import com.sytenor.screen.scene2d.ui.button.LevelPauseButton;
import com.sytenor.screen.scene2d.ui.button.info.LeftButtonInfo;
import com.sytenor.tutorial.TutorialController;
import com.sytenor.utils.LevelController;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class GameScreen implements Screen {

	private static LevelController levelController;

	private static Stage stage = new Stage();
	public static Level currentLevel = null;
	private static MyCamera myCamera = new MyCamera(stage);
	private static MobFactory mobFactory;

	/**
	 * These menus are created once and reused for every level; render polls each one's flag to
	 * decide whether game time runs.
	 */
	private static DeathMenu deathMenu = new DeathMenu();
	private static WinMenu winMenu = new WinMenu();
	private static PauseMenu pauseMenu = new PauseMenu();
	private static BeforeVideoMenu beforeVideoMenu = new BeforeVideoMenu();
	private static AfterVideoMenu afterVideoMenu = new AfterVideoMenu();
	private static RatingGameMenu ratingGameMenu = new RatingGameMenu();
	private static OnlineWinMenu onlineWinMenu = new OnlineWinMenu();
	private static OnlineLevelRating onlineLevelRating = new OnlineLevelRating();
	private static WelcomeToWorkshopMenu welcomeToWorkshopMenu = new WelcomeToWorkshopMenu();
	private static SocialMenu socialMenu = new SocialMenu();
	private static BuyMenu buyMenu = new BuyMenu();
	private static PleaseSetNetwork pleaseSetNetwork = new PleaseSetNetwork();
	private static MyLevelSocialMenu myLevelSocialMenu = new MyLevelSocialMenu();

	private LevelPauseButton levelPauseButton;

	private static TutorialController tutorialController = null;

	private FPSLogger fpsLogger = new FPSLogger();

	public GameScreen (Level l, LevelController levelController) {
		stage.clear();
		currentLevel = l;
		if (l != null) {
			// An online level that is not being published records a launch.
			if (l.isOnlineLevel() && !l.isOnPublishing()) {
				l.setLaunch();
			}

			// Only local level 1 writes the first-launch date and its entry counter.
			if (!l.isOnlineLevel() && l.getNumLevel() == 1) {
				// Первый запуск игры
				Preferences date_prefs = Gdx.app.getPreferences("date");
				// The "0" default means no date was stored yet, so the first-launch date is
				// written once and never overwritten.
				if (date_prefs.getString("first_launch", "0").equals("0")) {
					SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
					Date date = new Date();

					date_prefs.putString("first_launch", format.format(date));
					date_prefs.flush();
				}

				// Сколько раз зашли на 1 Левел
				Preferences preferences = Gdx.app.getPreferences("level_attempts");
				// The level-1 entry counter keeps growing until 1_is_send is stored as true.
				if (!preferences.getBoolean("1_is_send", false)) {
					preferences.putInteger("1", preferences.getInteger("1", 0) + 1);
					preferences.flush();
				}
			}

		}
		// The field is static and isTutorial reads it, so a tutorial from an earlier instance must
		// be dropped here.
		tutorialController = null;

		GameScreen.levelController = levelController;
		// currentLevel must be non-null from here on; a null level skips the block above but fails
		// at this call.
		currentLevel.setPlusMobs(GameScreen.levelController.getPlusMobs());
		currentLevel.setPlusTiles(GameScreen.levelController.getPlusTiles());
		currentLevel.setMinusSpeed(GameScreen.levelController.getMinusSpeed());
		addAttempts();

		Scene2dInitializer scene2dInitializer = new Scene2dInitializer();
		scene2dInitializer.createScene2d(stage, currentLevel);
		mobFactory = new MobFactory();
		// Found by actor name, so Scene2dInitializer must have added an actor named
		// LevelPauseButton; render reads its flag every frame.
		levelPauseButton = (LevelPauseButton) stage.getRoot().findActor(
                "LevelPauseButton");

		// The first spawn waits three seconds of stage time; render stops acting the stage while a
		// menu is open, so pausing also delays this spawn.
		stage.addAction(Actions.sequence(Actions.delay(3), new Action() {
			@Override
			public boolean act(float delta) {
				initMob();
				return true;
			}
		}));
	}

	/**
	 * Builds the scene without bonuses, attempt counting or the delayed spawn; being private, it
	 * is reached only through the tutorial constructor.
	 */
	private GameScreen (Level l) {
		tutorialController = null;
		stage.clear();
		currentLevel = l;
		
		Scene2dInitializer scene2dInitializer = new Scene2dInitializer();
		scene2dInitializer.createScene2d(stage, currentLevel);
		mobFactory = new MobFactory();
		levelPauseButton = (LevelPauseButton) stage.getRoot().findActor(
                "LevelPauseButton");

	}

	public GameScreen (Level l, TutorialController t) {
		this(l);
		// Assigned after this(l), which resets the field to null, so the tutorial controller stays
		// set.
		tutorialController = t;
		t.createActors();

	}

	private void addAttempts() {
		// Attempts are keyed by the level number as a string; for example, the third start of
		// level 4 stores "4" = 3.
		Preferences prefs = Gdx.app.getPreferences("attempts");
		prefs.putInteger(String.valueOf(getCurrentLevel().getNumLevel()),
				prefs.getInteger(String.valueOf(getCurrentLevel().getNumLevel()), 0) + 1);
		prefs.flush();
	}

	@Override
	public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Game time stops while any menu or the pause button has its flag set; drawing and menu
		// updates below still run, so the frozen scene and the menus stay on screen.
		if (!pauseMenu.getFlag() && !deathMenu.getFlag() && !winMenu.getFlag()
				&& !levelPauseButton.getFlag() && !ratingGameMenu.getFlag()
				&& !afterVideoMenu.getFlag() && !beforeVideoMenu.getFlag()
				&& !onlineLevelRating.getFlag() && !onlineWinMenu.getFlag()
				&& !welcomeToWorkshopMenu.getFlag() && !buyMenu.getFlag()
				&& !socialMenu.getFlag() && !pleaseSetNetwork.getFlag()
				&& !myLevelSocialMenu.getFlag()) {
			stage.act(delta);
		}

		stage.draw();

        // The tutorial is updated even while the stage is frozen.
        if (tutorialController != null) {
			tutorialController.update(delta);
		}

		deathMenu.update(delta);
		winMenu.update(delta);
		pauseMenu.update(delta);
		ratingGameMenu.update(delta);
		beforeVideoMenu.update(delta);
		afterVideoMenu.update(delta);
		onlineLevelRating.update(delta);
		onlineWinMenu.update(delta);
		welcomeToWorkshopMenu.update(delta);
		socialMenu.update(delta);
		buyMenu.update(delta);
		pleaseSetNetwork.update(delta);
		myLevelSocialMenu.update(delta);

	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(getMultiplexerInputListener());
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
		
        // Leaving the tutorial reports the phase reached to both Flurry and a Google Analytics
        // tracker, but only while the tutorial "check" preference is false.
        if (tutorialController != null) {
			Preferences preferences = Gdx.app.getPreferences("tutorial");
			if (!preferences.getBoolean("check", false)) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("phase", tutorialController.getPhase() + "");
				FlurryAgent.logEvent("tutorial_sign_out", params);

				Tracker t = Sytenor.getActionResolver().getTracker();
				t.send(new HitBuilders.EventBuilder().setCategory("tutorial").setAction("tutorial_sign_out_phase")
						.setValue(tutorialController.getPhase()).build());
			}
		}
	}

	public static Stage getStage() {
		return stage;
	}

	public static Level getCurrentLevel() {
		return currentLevel;
	}

	/**
	 * A double-init level spawns two mobs only when more than one remains; otherwise one mob
	 * spawns when at least one remains. On a double-init level with exactly one mob left, nothing
	 * spawns.
	 */
	public static void initMob() {
		if (currentLevel.isDoubleInit()) {
			if (((LeftButtonInfo) stage.getRoot().findActor("LeftButtonInfo"))
					.getMobCount() > 1) {
				// Both start points come from the current remaining count; each decrement moves
				// them forward by one, so the second spawn's first point equals the first spawn's
				// second point.
				mobFactory.init(getNextStartPosition(), getNextNextStartPosition());
				((LeftButtonInfo) stage.getRoot().findActor("LeftButtonInfo"))
						.minusMobCount();
				mobFactory.init(getNextStartPosition(), getNextNextStartPosition());
				((LeftButtonInfo) stage.getRoot().findActor("LeftButtonInfo"))
						.minusMobCount();
			}
		} else {
			if (((LeftButtonInfo) stage.getRoot().findActor("LeftButtonInfo"))
					.getMobCount() > 0) {
				mobFactory.init(getNextStartPosition(), getNextNextStartPosition());
				((LeftButtonInfo) stage.getRoot().findActor("LeftButtonInfo"))
						.minusMobCount();
			}
		}
	}

	/**
	 * The start index is the number of mobs already spawned, total minus remaining; for example,
	 * total 5 with 3 left gives index 2.
	 */
	public static Vector2 getNextStartPosition() {
		return currentLevel.getStartPosition(
                currentLevel.getMobCount()
						- ((LeftButtonInfo) stage.getRoot().findActor(
                        "LeftButtonInfo")).getMobCount()
        );
	}

	/**
	 * One past getNextStartPosition; total 5 with 3 left gives index 3.
	 */
	public static Vector2 getNextNextStartPosition() {
		return currentLevel.getStartPosition(currentLevel.getMobCount()
				- ((LeftButtonInfo) stage.getRoot().findActor("LeftButtonInfo"))
						.getMobCount() + 1);
	}

	public static DeathMenu getDeathMenu() {
		return deathMenu;
	}

	public static PauseMenu getPauseMenu() {
		return pauseMenu;
	}

	public static WinMenu getWinMenu() {
		return winMenu;
	}

	public static RatingGameMenu getRatingGameMenu() {
		return ratingGameMenu;
	}

	private static InputMultiplexer getMultiplexerInputListener() {

		InputProcessor backGameScreenProcessor = new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				// Back and menu keys open the pause menu, except during a tutorial.
				if (keycode == Keys.BACK || keycode == Keys.MENU) {
					if (!isTutorial()) {
						PauseMenu.drawMenu();
					}
				}
				return false;
			}
		};

		InputMultiplexer multiplexer = new InputMultiplexer(stage, backGameScreenProcessor);
		return multiplexer;
	}

	/**
	 * True while a tutorial controller is set; the public level constructor resets it to null.
	 */
	public static boolean isTutorial() {
		return (tutorialController) != null;
	}

	public static void updateInputProcessor() {
		Gdx.input.setInputProcessor(getMultiplexerInputListener());
	}

	public static LevelController getLevelController() {
		return levelController;
	}

    public static MyCamera getCamera() {
        return myCamera;
    }

}
