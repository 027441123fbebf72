package com.sytenor.screen.menu;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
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
import com.sytenor.screen.scene2d.gameobject.CellGroup;
import com.sytenor.screen.scene2d.ui.button.LevelPauseButton;
import com.sytenor.screen.scene2d.ui.button.PauseButton;
import com.sytenor.utils.GameResolution;

/**
 * Меню, в котором у пользователя есть возможность
 * поделиться в социальных сетях.
 */
public class MyLevelSocialMenu {
	/**
	 * The stage is static and shared by all instances, so the static drawMenu and input helpers
	 * can reach it without holding an instance.
	 */
	private static Stage stage = new Stage();
	private Image background;
	/**
	 * Static so the static drawMenu can slide it; it holds the panel built by the most recent
	 * show() call.
	 */
	private static Table tableMax;
	// Возможность показа меню
	public static boolean menuOn = false;

	/** Конструктор, создающий меню. */
	public MyLevelSocialMenu() {
		// The menu is built once here but stays invisible until menuOn is set, because update
		// draws nothing before that.
		this.show();
	}

	/**
	 * Callback method called when the game's window has been resized. Either by
	 * user or by the developer.
	 * 
	 * @param width
	 *            the new width in pixels
	 * @param height
	 *            the new height in pixels
	 */
	public void resize(int width, int height) {
	}

	/**
	 * Dispose the stage of this menu.
	 */
	public void hide() {
		stage.dispose();
	}

	/**
	 * Callback method called when the game is paused. Either by user\developer.
	 */
	public void pause() {
	}

	/**
	 * Callback method called when the game is resumed. Either by user\developer.
	 */
	public void resume() {
	}

	/**
	 * Create menu and set camera
	 */
	public void show() {
		new MyCamera(stage);

		// The dimming image covers the whole UI area and is added before the panel, so it sits
		// underneath it; any tap outside the panel lands on it and closes the menu through myBack.
		background = new Image(Sytenor.getSkin().getSprite("black_66"));
		background.setPosition(0, 0);
		background.setSize(GameResolution.FullWidthUI, GameResolution.FullHeightUI);
		stage.addActor(background);
		background.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				myBack();
			}
		});

		tableMax = new Table();
		Table tableMin = new Table();

		// дизайн
		tableMax.setSize(900f + GameResolution.BorderSize * 4, 250f + GameResolution.BorderSize * 4);
		// The panel starts with its bottom edge at the top of the screen, just out of view;
		// drawMenu slides it down from here.
		tableMax.setPosition((GameResolution.FullWidth - tableMax.getWidth()) / 2,
				GameResolution.FullHeight);
		tableMax.align(Align.center);
		// Back
		Image whiteBackground = new Image(Sytenor.getSkin().getSprite("white"));
		whiteBackground.setSize(tableMax.getWidth(), tableMax.getHeight());
		// This is a plain child actor, not a cell, so it is centred by hand and drawn under the
		// cells added later.
		whiteBackground.setPosition(tableMax.getWidth() / 2, tableMax.getHeight() / 2, Align.center);
		tableMax.addActor(whiteBackground);
		// Inner rows are BorderSize*4 narrower than tableMax. With tableMax at 900 + BorderSize*4,
		// this gives 900, leaving a white margin around them.
		tableMin.setSize(tableMax.getWidth() - GameResolution.BorderSize * 4, 150f);
		tableMin.setBackground(Sytenor.getSkin().getDrawable("red"));
		tableMin.align(Align.top);
		
		// Добавляем надпись
		MyTextLabel socialLabel = new MyTextLabel(Sytenor.getLanguageController().getString("my_level_social_menu"),
				850f, 1.8f);
		tableMin.add(socialLabel).width(socialLabel.getWidth()).height(socialLabel.getHeight()).padTop(22).row();
		tableMin.row();
		
		tableMax.add(tableMin).width(tableMin.getWidth()).height(tableMin.getHeight());

		// Must stay after tableMax.setSize, because createTableBottom takes its width from
		// tableMax.
		Table tableBottom = this.createTableBottom();
		tableMax.row();
		tableMax.add(tableBottom).width(tableBottom.getWidth()).height(tableBottom.getHeight());

		stage.addActor(tableMax);
	}
	
	/** Создать таблицу для иконок соцсетей и затем вернуть её */
	private Table createTableBottom() {
		Table tableBottom = new Table();
		tableBottom.setSize(tableMax.getWidth() - GameResolution.BorderSize * 4, 100f);
		tableBottom.align(Align.top);
		
		// Добавляем кнопку для разшаривания в FB
		final SocialButton fbButton = new SocialButton(Sytenor.getSkin().getSprite(
				"fb_social"), tableBottom.getWidth() / 4, tableBottom.getHeight(),
				"fb_color");
		// Each icon takes a quarter of the row and the "no thanks" button takes half. On a 900 row
		// that is 225 + 225 + 450.
		tableBottom.add(fbButton).width(fbButton.getWidth()).height(fbButton.getHeight());
		fbButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Sytenor.playSound("menu_sound");
				// Sharing runs only on Android; elsewhere a click only plays the sound and the
				// menu stays open.
				if (Gdx.app.getType() == Application.ApplicationType.Android) {
					if (Sytenor.getActionResolver().isNetworkConnected()) {
						Sytenor.getActionResolver().fbWall2();
					}
					else {
						// Without a network the share is skipped and the menu moves straight on to
						// OnlineWinMenu.
						myBack();
					}
				}
			}
		});
		
		// Добавляем кнопку для разшаривания в VK
		final SocialButton vkButton = new SocialButton(Sytenor.getSkin().getSprite(
				"vk_social"), tableBottom.getWidth() / 4, tableBottom.getHeight(),
				"vk_color");
		tableBottom.add(vkButton).width(vkButton.getWidth()).height(vkButton.getHeight());
		vkButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Sytenor.playSound("menu_sound");
				if (Gdx.app.getType() == Application.ApplicationType.Android) {
					if (Sytenor.getActionResolver().isNetworkConnected()) {
						Sytenor.getActionResolver().vkMentionFriendsOnWall("wall2");
					}
					else {
						myBack();
					}
				}
			}
		});
		
		// Add "no thanks" button
		MyTextButton noThanksButton = new MyTextButton(Sytenor.getLanguageController().getString("no thanks"),
				tableBottom.getWidth() / 2, tableBottom.getHeight(), 1.8f, "dark_blue");
		tableBottom.add(noThanksButton).width(noThanksButton.getWidth()).height(noThanksButton.getHeight());
		noThanksButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				myBack();
			}
		});
		
		return tableBottom;
	}

	/**
	 * Metod called at rendering
	 * 
	 * @param deltaTime
	 *            time interval of one cycle
	 */
	public void update(float deltaTime) {
		// While menuOn is false the stage is neither acted nor drawn, so its actions are paused as
		// well.
		if (getFlag()) {
			stage.act(deltaTime);
			stage.draw();
		}
	}

	/** Показать меню после 1.5 секунд */
	public static void drawMenu() {
		((PauseButton) GameScreen.getStage().getRoot().findActor("PauseButton")).setDisabled(true);
		((LevelPauseButton) GameScreen.getStage().getRoot().findActor("LevelPauseButton")).setDisabled(true);
		// The pause buttons are disabled at once, but the panel, sound and input switch only come
		// 1.5 seconds later.
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				Sytenor.playSound("pause_sound");
				// Dropping running actions and resetting to the top restarts the slide from the
				// same spot if the menu is shown again mid-animation.
				tableMax.clearActions();
				toDefaultPosition();
				// From here on, input goes to this menu's stage and key handler instead of the
				// game screen.
				updateInputProcessor();
				setFlag(true);
				((CellGroup) GameScreen.getStage().getRoot().findActor("CellGroup")).setVisibleElements(false);
				MoveToAction action = new MoveToAction();
				action.setDuration(2);
				action.setInterpolation(Interpolation.elasticOut);
				// The target centres the panel: x = (FullWidth - width) / 2, y = (FullHeight -
				// height) / 2. elasticOut overshoots and settles over 2 seconds.
				action.setX((GameResolution.FullWidth - tableMax.getWidth()) / 2);
				action.setY((GameResolution.FullHeight - tableMax.getHeight()) / 2);
				tableMax.addAction(action);
			}
		}, 1.5f);
	}

	/** Убрать все элементы */
	public void dispose() {
		stage.clear();
	}

	/**
	 * get Flag.
	 * 
	 * @return true flag
	 */
	public boolean getFlag() {
		return menuOn;
	}

	/**
	 * Set Flag.
	 * 
	 * @param flag
	 *            need flag
	 */
	public static void setFlag(boolean flag) {
		menuOn = flag;
	}
	
	/** Вернуть таблицу в начальное положение */
	private static void toDefaultPosition() {
		tableMax.setPosition((GameResolution.FullWidth - tableMax.getWidth()) / 2, GameResolution.FullHeight);
	}

	/**
	 * Create a multipleixer and bind it to input
	 * 
	 * @return multiplexer
	 */
	private static InputMultiplexer getMultiplexerInputListener() {
		InputProcessor backGameScreenProcessor = new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				// Both BACK and MENU close the menu. Returning false reports the key as unhandled.
				if ((keycode == Keys.BACK) || (keycode == Keys.MENU)) {
					// get back
					myBack();
				}
				return false;
			}
		};

		// The stage comes first, so its actors get touches before the key handler runs.
		InputMultiplexer multiplexer = new InputMultiplexer(stage, backGameScreenProcessor);

		return multiplexer;
	}

	/** Update Input Processor, because it's unique for all Screens and menus */
	public static void updateInputProcessor() {
		Gdx.input.setInputProcessor(getMultiplexerInputListener());
	}

	/** Закрыть меню и показать OnlineWinMenu */
	public static void myBack() {
		// Closing this menu always leads on to the win menu, which takes over input and shows
		// itself after its own delay.
		Sytenor.playSound("menu_sound");
		setFlag(false);
		OnlineWinMenu.drawMenu();
	}

}
