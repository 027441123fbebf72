/*
 * Shows a modal offer to buy more levels on a single shared static stage. It draws a dimmed
 * full-screen backdrop and a white outer table that holds a red text panel and a row of two
 * buttons. The constructor must run first, because it builds the widgets that the static drawMenu
 * later fills in and animates. drawMenu disables the game's pause buttons and waits 1.5 seconds.
 * It then records that the offer was shown for the current level, rewrites the first line with the
 * number of levels left, routes input to this stage, raises menuOn and slides the table in from
 * above. update draws only while menuOn is set. The decline button, a click on the backdrop and
 * the Back or Menu key all clear the flag and open WinMenu.
 */
package com.sytenor.screen.menu;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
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
import com.sytenor.screen.menu.stars.RatingGameMenu;
import com.sytenor.screen.scene2d.gameobject.CellGroup;
import com.sytenor.screen.scene2d.ui.button.LevelPauseButton;
import com.sytenor.screen.scene2d.ui.button.PauseButton;
import com.sytenor.utils.ColorTextureCreater;
import com.sytenor.utils.GameResolution;
import com.sytenor.utils.StringFunctions;

import java.util.Locale;

public class BuyMenu {


	private Image background;

	/**
	 * Static so that the static drawMenu can rewrite its text; it is assigned in
	 * createTableMiddleTop.
	 */
	private static MyTextLabel firstLabel;

	/**
	 * Created once when the class loads and shared by every instance, by update and by the input
	 * multiplexer built in drawMenu.
	 */
	private static Stage stage = new Stage();

	/**
	 * Static so that drawMenu, toDefaultPosition and the animation can reach the panel without an
	 * instance.
	 */
	private static Table tableMax;

	private Table tableMiddle, tableBottom;

	/**
	 * Gates update: the stage acts and draws only while this is true. The delayed task in drawMenu
	 * sets it, and declining or going back clears it.
	 */
	public static boolean menuOn = false;

	public BuyMenu() {
		show();
	}

	public void resize(int width, int height) {

	}

	public void hide() {

		stage.dispose();
	}

	public void pause() {

	}

	public void resume() {

	}

	/**
	 * Order matters: tableMax must exist before the middle and bottom tables, which read its width
	 * and add themselves into it. The middle table ends its row, so the bottom table lands on the
	 * next row.
	 */
	public void show() {
		new MyCamera(stage);
		createBackground();
		createTableMax();
		createTableMiddle();
		createTableBottom();
	}

	// TableBottom

	private void createTableBottom() {
		tableBottom = new Table();

		// The bottom row spans the outer table minus a 4×BorderSize margin and is 100 high; each
		// of its two buttons takes half that width.
		tableBottom.setSize(tableMax.getWidth()
				- 4 * GameResolution.BorderSize, 100);

		tableBottom.align(Align.center);

		createTableBottomLeft();

		createTableBottomRight();

		tableMax.add(tableBottom).width(tableBottom.getWidth())
				.height(tableBottom.getHeight());
	}

	private void createTableBottomLeft() {
		MyTextButton tempTextButton = new MyTextButton(Sytenor
				.getLanguageController().getString("buy"),
				tableBottom.getWidth() / 2, tableBottom.getHeight(), "yellow");

		tableBottom.add(tempTextButton).width(tempTextButton.getWidth())
				.height(tempTextButton.getHeight());

		tempTextButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				Sytenor.playSound("menu_sound");

				// On Android the purchase goes through the platform action resolver. Elsewhere the
				// levels are unlocked directly and the win menu opens straight away, while menuOn
				// stays set.
				if (Gdx.app.getType() == Application.ApplicationType.Android) {
					Sytenor.getActionResolver().buyLevels();
				} else {
					StringFunctions.setBuyLevels();
					WinMenu.drawMenu();
				}
			}
		});
	}

	private void createTableBottomRight() {
		MyTextButton tempTextButton = new MyTextButton(Sytenor
				.getLanguageController().getString("no thanks"),
				tableBottom.getWidth() / 2, tableBottom.getHeight(),
				"dark_blue");

		tableBottom.add(tempTextButton).width(tempTextButton.getWidth())
				.height(tempTextButton.getHeight());

		tempTextButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				Sytenor.playSound("menu_sound");

				// Clearing the flag stops update from drawing this menu before the win menu takes
				// over.
				BuyMenu.setFlag(false);

				WinMenu.drawMenu();
			}
		});

	}

	// TableMiddle

	private void createTableMiddle() {
		tableMiddle = new Table();

		tableMiddle.setBackground(Sytenor.getSkin().getDrawable("red"));

		tableMiddle.setSize(tableMax.getWidth() - 4 * GameResolution.BorderSize, 650);

		tableMiddle.align(Align.center);

		createTableMiddleTop();

		tableMax.add(tableMiddle).width(tableMiddle.getWidth())
				.height(tableMiddle.getHeight()).row();
	}

	private void createTableMiddleTop() {
		Table tempTable = new Table();

		tempTable.setSize(tableMiddle.getWidth(), tableMiddle.getHeight());

		tempTable.align(Align.center);

		// The count of 5 is only a starting value; each drawMenu call replaces the whole text with
		// the real number of remaining levels.
		firstLabel = new MyTextLabel(Sytenor.getLanguageController().getString(
				"buy_menu_1")
				+ " 5 "
				+ Sytenor.getLanguageController().getString("buy_menu_21"),
				tempTable.getWidth() - 40, 1.7f, Align.left);

		tempTable.add(firstLabel).width(firstLabel.getWidth())
				.height(firstLabel.getHeight()).padBottom(20).row();

		MyTextLabel secondLabel = new MyTextLabel(Sytenor.getLanguageController()
				.getString("buy_menu_3")
				+ "      "
				+ Sytenor.getLanguageController().getString("buy_menu_5")
				+ "                   "
				+ Sytenor.getLanguageController().getString("buy_menu_7"),
				tempTable.getWidth() - 40, 1.7f, Align.left);

		tempTable.add(secondLabel).width(secondLabel.getWidth())
				.height(secondLabel.getHeight()).padBottom(20).row();

		// The gold labels, colour bars and image are placed by absolute coordinates with addActor,
		// outside the table's cell layout, so they overlap the laid-out rows rather than taking
		// cells of their own.
		MyTextLabel goldLabel = new MyTextLabel(Sytenor.getLanguageController()
				.getString("buy_menu_4"), 140, 1.7f,
				ColorTextureCreater.rgba8888ToColor(0xffc21fff));

		goldLabel.setPosition(352, 449);

		tempTable.addActor(goldLabel);

		MyTextLabel goldLabel2 = new MyTextLabel(Sytenor.getLanguageController()
				.getString("buy_menu_6"), 140, 2.5f,
				ColorTextureCreater.rgba8888ToColor(0xffc21fff));

		goldLabel2.setPosition(960, 449);

		tempTable.addActor(goldLabel2);

		// These bars are added as children before the third to sixth labels, so those labels draw
		// on top of them.
		Image bg1 = new Image(Sytenor.getSkin().getSprite("blue"));
		bg1.setSize(560, 60);
		bg1.setPosition(0, 313);
		tempTable.addActor(bg1);

		Image bg2 = new Image(Sytenor.getSkin().getSprite("yellow"));
		bg2.setSize(845, 60);
		bg2.setPosition(0, 242);
		tempTable.addActor(bg2);

		Image bg3 = new Image(Sytenor.getSkin().getSprite("blue"));
		bg3.setSize(tableMax.getWidth() - GameResolution.BorderSize * 4, 60);
		bg3.setPosition(0, 168);
		tempTable.addActor(bg3);

		Image bg4 = new Image(Sytenor.getSkin().getSprite("yellow"));
		bg4.setSize(tableMax.getWidth() - GameResolution.BorderSize * 4, 116);
		bg4.setPosition(0, 42);
		tempTable.addActor(bg4);

		Image socImage = new Image(Sytenor.getSkin().getSprite("buy_image"));
		// Scales the image to a height of 220 and keeps its aspect ratio; for example, a 300×200
		// sprite becomes 330×220.
		socImage.setSize(socImage.getWidth() / socImage.getHeight() * 220, 220);
		tempTable.addActor(socImage);

		// Coordinates are tuned per language. For Russian the gold labels and image sit further
		// right and the top two bars are wider (560 and 845 instead of 470 and 685), matching the
		// wider outer table chosen in createTableMax.
		if (Locale.getDefault().getISO3Language().equals("rus")) {
			goldLabel.setPosition(352, 449);
			goldLabel2.setPosition(960, 449);
			socImage.setPosition(925, 168);
			bg1.setSize(560, 60);
			bg2.setSize(845, 60);
		} else {
			goldLabel.setPosition(120, 445);
			goldLabel2.setPosition(716, 444);
			socImage.setPosition(825, 168);
			bg1.setSize(470, 60);
			bg2.setSize(685, 60);
		}

		MyTextLabel thirdLabel = new MyTextLabel(Sytenor.getLanguageController()
				.getString("buy_menu_8"), tempTable.getWidth() - 40, 1.7f,
				Align.left);

		tempTable.add(thirdLabel).width(thirdLabel.getWidth())
				.height(thirdLabel.getHeight()).padBottom(20).row();

		MyTextLabel fourLabel = new MyTextLabel(Sytenor.getLanguageController()
				.getString("buy_menu_9"), tempTable.getWidth() - 40, 1.7f,
				Align.left);

		tempTable.add(fourLabel).width(fourLabel.getWidth())
				.height(fourLabel.getHeight()).padBottom(20).row();

		MyTextLabel fiveLabel = new MyTextLabel(Sytenor.getLanguageController()
				.getString("buy_menu_10"), tempTable.getWidth() - 40, 1.7f,
				Align.left);

		tempTable.add(fiveLabel).width(fiveLabel.getWidth())
				.height(fiveLabel.getHeight()).padBottom(20).row();

		MyTextLabel sixLabel = new MyTextLabel(Sytenor.getLanguageController()
				.getString("buy_menu_11"), tempTable.getWidth() - 40, 1.7f,
				Align.left);

		tempTable.add(sixLabel).width(sixLabel.getWidth())
				.height(sixLabel.getHeight()).padBottom(20).row();

		tableMiddle.add(tempTable).width(tempTable.getWidth())
				.height(tempTable.getHeight());
	}

	private void createBackground() {
		background = new Image(Sytenor.getSkin().getSprite("black_66"));
		background.setPosition(0, 0);
		background.setSize(GameResolution.FullWidthUI, GameResolution.FullHeightUI);
		stage.addActor(background);

		// A click on the dimmed backdrop acts like the Back key.
		background.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				myBack();
			}
		});
	}

	private void createTableMax() {
		tableMax = new Table();
		tableMax.setBackground(Sytenor.getSkin().getDrawable("white"));

		// The Russian layout gets a panel 100 units wider; both variants add a 4×BorderSize frame
		// around the content.
		if (Locale.getDefault().getISO3Language().equals("rus")) {
			tableMax.setSize(1100 + GameResolution.BorderSize * 4, 750
					+ GameResolution.BorderSize * 4);
		} else {
			tableMax.setSize(1000 + GameResolution.BorderSize * 4, 750
					+ GameResolution.BorderSize * 4);
		}
		
		// Starts with its bottom edge at the top of the screen, so it is out of view until
		// drawMenu animates it down.
		tableMax.setPosition((GameResolution.FullWidth - tableMax.getWidth()) / 2, GameResolution.FullHeight);
        tableMax.align(Align.top).padTop(2*GameResolution.BorderSize);

		stage.addActor(tableMax);
	}

	/**
	 * Advances and draws the stage only while the menu is flagged on; otherwise nothing is
	 * processed.
	 */
	public void update(float deltaTime) {

		if (getFlag()) {

			stage.act(deltaTime);
			stage.draw();
		}

	}

	/**
	 * Precondition: a BuyMenu must have been constructed, because the task dereferences the static
	 * firstLabel and tableMax that the constructor creates. The pause buttons are disabled at
	 * once, not after the delay.
	 */
	public static void drawMenu() {
		((PauseButton) GameScreen.getStage().getRoot()
				.findActor("PauseButton")).setDisabled(true);

		((LevelPauseButton) GameScreen.getStage().getRoot()
				.findActor("LevelPauseButton")).setDisabled(true);

		// Runs 1.5 seconds later, so the menu appears after a short pause following the call.
		Timer.schedule(new Timer.Task() {

			@Override
			public void run() {
				Sytenor.playSound("pause_sound");

				BuyMenu.savePref();

				// Uses remaining = 25 − level number. Level 22 leaves 3, so the text uses
				// buy_menu_22. Level 24 leaves 1 and uses buy_menu_21. Level 25 leaves 0, and
				// level 10 leaves 15; both fall to the else branch with buy_menu_23.
				if ((25 - GameScreen.getCurrentLevel().getNumLevel()) <= 4
						&& (25 - GameScreen.getCurrentLevel().getNumLevel()) != 0) {

					if ((25 - GameScreen.getCurrentLevel().getNumLevel()) > 1) {
						firstLabel.setText(Sytenor.getLanguageController()
								.getString("buy_menu_1")
								+ " "
								+ (25 - GameScreen.getCurrentLevel()
										.getNumLevel())
								+ " "
								+ Sytenor.getLanguageController().getString(
										"buy_menu_22"));
					} else {
						firstLabel.setText(Sytenor.getLanguageController()
								.getString("buy_menu_1")
								+ " "
								+ (25 - GameScreen.getCurrentLevel()
										.getNumLevel())
								+ " "
								+ Sytenor.getLanguageController().getString(
										"buy_menu_21"));
					}
				} else {
					firstLabel.setText(Sytenor.getLanguageController().getString(
							"buy_menu_1")
							+ " "
							+ (25 - GameScreen.getCurrentLevel().getNumLevel())
							+ " "
							+ Sytenor.getLanguageController().getString(
									"buy_menu_23"));
				}

				// Dropping any running move and resetting to the top makes each call replay the
				// full slide-in from off screen.
				tableMax.clearActions();
				toDefaultPosition();

				// Input moves to this stage before the flag is raised and the game cells are
				// hidden.
				updateInputProcessor();
				BuyMenu.setFlag(true);

				((CellGroup) GameScreen.getStage().getRoot()
						.findActor("CellGroup")).setVisibleElements(false);

				// Over 2 seconds with an elastic overshoot, the panel moves to the centre of the
				// screen.
				MoveToAction action = new MoveToAction();
				action.setDuration(2);
				action.setInterpolation(Interpolation.elasticOut);

				action.setX((GameResolution.FullWidth - tableMax.getWidth()) / 2);
				action.setY((GameResolution.FullHeight - tableMax.getHeight()) / 2);

				tableMax.addAction(action);
			}
		}, 1.5f);
	}

	public void dispose() {
		stage.clear();
	}

	public boolean getFlag() {
		return menuOn;
	}

	public static void setFlag(boolean flag) {
		menuOn = flag;
	}

	private static void toDefaultPosition() {
		tableMax.setPosition(
				(GameResolution.FullWidth - tableMax.getWidth()) / 2,
				GameResolution.FullHeight);
	}

	/**
	 * The stage gets events first, so clicks on buttons and the backdrop work. The key adapter
	 * after it maps Back and Menu to myBack.
	 */
	private static InputMultiplexer getMultiplexerInputListener() {

		InputProcessor backGameScreenProcessor = (new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				if (keycode == Keys.BACK || keycode == Keys.MENU) {
					myBack();
				}
				return false;
			}
		});

		InputMultiplexer multiplexer = new InputMultiplexer(stage,
				backGameScreenProcessor);
		return multiplexer;
	}

	public static void updateInputProcessor() {
		Gdx.input.setInputProcessor(getMultiplexerInputListener());
	}

	/**
	 * Shared exit path for the backdrop click and the hardware keys: it plays a sound, clears
	 * menuOn and hands over to the win menu.
	 */
	public static void myBack() {
		Sytenor.playSound("menu_sound");

		BuyMenu.setFlag(false);

		WinMenu.drawMenu();
	}

	/**
	 * Writes "level<number>" = true into the show_menu preferences, for example "level7" for level
	 * 7. The flush persists it to storage.
	 */
	private static void savePref() {
		Preferences prefs = Gdx.app.getPreferences("show_menu");

		prefs.putBoolean("level" + GameScreen.getCurrentLevel().getNumLevel(),
				true);

		prefs.flush();
	}

}
