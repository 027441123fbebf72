package com.sytenor.screen.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.XmlWriter;
import com.sytenor.Sytenor;
import com.sytenor.screen.GameScreen;
import com.sytenor.screen.MultiplayerScreen;
import com.sytenor.screen.ScreenManager;
import com.sytenor.screen.WindowScreen;
import com.sytenor.screen.camera.MyCamera;
import com.sytenor.screen.multiplayerscreen.MultiSliderGroup;
import com.sytenor.screen.scene2d.gameobject.CellGroup;
import com.sytenor.screen.scene2d.ui.button.LevelPauseButton;
import com.sytenor.screen.scene2d.ui.button.PauseButton;
import com.sytenor.utils.GameResolution;
import com.sytenor.utils.LevelManager;
import com.sytenor.utils.PostRequests;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * Это отдельное меню,
 * описывающее то, что увидит пользователь 
 * после завершения задания уровня.
 * Оно состоит из кнопок назад, повтора, вперёд и изображения галочки.
 */
public class OnlineWinMenu {
	private static Table tableMax;
	// Кнопка вперёд
	private static MenuNextButton nextButton;
	private static Stage stage = new Stage();
	private MyCamera myCamera;
	/**
	 * This is the stage's own batch. update uses it to draw the dimming layer before the stage.
	 */
	private Batch batch = OnlineWinMenu.stage.getBatch();
	// Возможность показа меню
	public static boolean menuOn = false;

	/** Конструктор, создающий меню. */
	public OnlineWinMenu() {
		show();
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
		myCamera = new MyCamera(stage);

		tableMax = new Table();
		Table tableMin = new Table();
		Table tableBottom = new Table();

		// дизайн
		tableMax.setBackground(Sytenor.getSkin().getDrawable("white"));
		// The panel is BorderSize*4 larger than tableMin in each direction; that extra area forms
		// the white frame.
		tableMax.setSize(GameResolution.DeathMenuWidth + GameResolution.BorderSize * 4,
				GameResolution.DeathMenuHeight + GameResolution.BorderSize * 4);
		tableMax.setPosition((GameResolution.FullWidth - tableMax.getWidth()) / 2,
				GameResolution.FullHeight);
		tableMax.align(Align.center);

		tableMin.setBackground(Sytenor.getSkin().getDrawable("white"));
		tableMin.setSize(GameResolution.DeathMenuWidth, GameResolution.DeathMenuHeight);
		tableMin.align(Align.top);

		// Создаём таблицу для кнопок
		tableBottom.setSize(tableMin.getWidth(), tableMin.getWidth() / 3);
		tableBottom.align(Align.left);

		// Создаём кнопки
		final MenuBackButton backButton = new MenuBackButton();
		// Добавляем слушателя
		backButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				myBack();
			}
		});
		final MenuRetryButton retryButton = new MenuRetryButton();
		// Добавляем слушателя
		retryButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Sytenor.playSound("menu_sound");
				// Retry hides the menu and reloads the current level with the same level
				// controller.
				setFlag(false);
				ScreenManager.setGameScreen(GameScreen.getCurrentLevel(), GameScreen.getLevelController());
			}
		});
		nextButton = new MenuNextButton();
		// Добавляем слушателя
		nextButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Переходим на сервер
				myBack();
			}
		});

		// Add buttons to Table
		tableBottom.add(backButton).size(GameResolution.DeathMenuButtonWidth, GameResolution.DeathMenuButtonHeight);
		tableBottom.add(retryButton).size(GameResolution.DeathMenuButtonWidth, GameResolution.DeathMenuButtonHeight);
		tableBottom.add(nextButton).size(GameResolution.DeathMenuButtonWidth, GameResolution.DeathMenuButtonHeight);
		
		// Add Image  
		tableMin.add(new BigCheckImage()).size(GameResolution.DeathMenuWidth, 
				GameResolution.DeathMenuHeight * 2f / 3f);
		tableMin.row();
		// Add tableBottom to tableMin
		tableMin.add(tableBottom).size(GameResolution.DeathMenuWidth, GameResolution.DeathMenuHeight / 3f);
		// Add tableMax to stage
		stage.addActor(tableMax);
		// Add tableMin to tableMax
		tableMax.add(tableMin).width(GameResolution.DeathMenuWidth).height(GameResolution.DeathMenuHeight);
	}

	/**
	 * Metod called at rendering
	 * 
	 * @param deltaTime
	 *            time interval of one cycle
	 */
	public void update(float deltaTime) {
		if (getFlag()) {
			/*Рисуем фон*/
			batch.begin();
			// The dim layer is drawn and the batch ended before stage.draw, because the stage
			// begins this same batch itself and SpriteBatch rejects a second begin.
			batch.draw(Sytenor.getSkin().getSprite("black_66"), 0, 0, GameResolution.FullWidth, 
					GameResolution.FullHeight);
			batch.end();
			
			// Рисуем меню
			stage.act(deltaTime);
			stage.draw();
		}
	}

	/** Показать меню после 1.5 секунд */
	public static void drawMenu() {
		((PauseButton) GameScreen.getStage().getRoot().findActor("PauseButton")).setDisabled(true);
		((LevelPauseButton) GameScreen.getStage().getRoot().findActor("LevelPauseButton")).setDisabled(true);
		// The position reset and the input switch happen at once; only the flag, the sound and the
		// slide-in wait the 1.5 seconds.
		tableMax.clearActions();
		toDefaultPosition();
		updateInputProcessor();
		
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				setFlag(true);
				Sytenor.playSound("win_sound");
				((CellGroup) GameScreen.getStage().getRoot().findActor("CellGroup")).setVisibleElements(false);
				
				MoveToAction action = new MoveToAction();
				action.setDuration(2);
				action.setInterpolation(Interpolation.elasticOut);
				action.setX((GameResolution.FullWidth - tableMax.getWidth()) / 2);
				action.setY((GameResolution.FullHeight - tableMax.getHeight()) / 2);
				tableMax.addAction(action);
			}
		}, 1.5f);
	}
	
	/** Обновить таблицу лидеров для текущего уровня */
	public static void updateLevelTables() {
		// The response arrives off the render thread, so both callbacks hand their screen and
		// actor changes back through postRunnable.
		Gdx.net.sendHttpRequest(PostRequests.createGetLevelRequest(GameScreen.getCurrentLevel().getLevelId(), 
				MultiplayerScreen.playerId), new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// An error status is handled as a failed request; its body holds no level row.
				if (httpResponse.getStatus().getStatusCode() != HttpStatus.SC_OK) {
					failed(null);
					return;
				}
				final String resultText = httpResponse.getResultAsString();
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						// Обновляем кнопку и меняем стол в зависимости от попыток
						((MultiSliderGroup) MultiplayerScreen.getStage().getRoot().findActor("MultiSliderGroup")).updateButton(resultText);
						setFlag(false);
						PauseMenu.setFlag(false);
						DeathMenu.setFlag(false);
						ScreenManager.setMultiplayerScreen();
					}
				});
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						// On a network failure the connection-check menu is shown on the window
						// screen instead.
						ScreenManager.setWindowScreen();
						((CheckConnectionMenu) WindowScreen.getStage().getRoot().findActor("CheckConnectionMenu")).drawMenu();
					}
				});
			}

			@Override
			public void cancelled() {}
		});
	}
	
	/** Создать xml файл для сохранения в нём статистики пользователя */
	private static void createFreeLog(FileHandle fileHandle) {
		BufferedWriter bufferedWriter = null;
		try {
			bufferedWriter = new BufferedWriter(new OutputStreamWriter(
					Gdx.files.external(fileHandle.path()).write(false)));
			XmlWriter xmlWriterParent = new XmlWriter(bufferedWriter);
			// The XML declaration is written as raw text before the first element.
			xmlWriterParent.text("<?xml version='1.0' encoding='UTF-8'?>");
			xmlWriterParent.write('\n');
			// Создаём новый элемент(элемент верхнего уровня)
			xmlWriterParent = xmlWriterParent.element("results");
			// Создаём элемент attempts
			xmlWriterParent = xmlWriterParent.element("attempts");
			// Writes one level element per level, numbered from 1 through getLevelCount inclusive.
			// With 3 levels this gives num="1", "2" and "3", each starting at actionCount "0" and
			// text 0.
			for (int i = 1; i <= LevelManager.getLevelCount(); i++) {
				// Элемент для каждого уровня
				xmlWriterParent.element("level")
						.attribute("num", i + "")
						.attribute("actionCount", "0")
						.append(String.valueOf(0));
				xmlWriterParent.pop();
			}
			// Closes attempts and then results, matching the two element calls before the loop.
			xmlWriterParent.pop();
			xmlWriterParent.pop();
			xmlWriterParent.close();
		} catch (GdxRuntimeException e) {
		} catch (IOException e) {
		} finally {
			if (bufferedWriter != null) {
				try {
					bufferedWriter.close();
				} catch (IOException e) {
				}
			}
		}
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
		tableMax.setPosition((GameResolution.FullWidth - tableMax.getWidth()) / 2,
				GameResolution.FullHeight);
	}

	/*******************************************************************************
	 ******************************** Get Methods *********************************
	 ******************************************************************************/
	/** Вернуть Stage этого меню */
	public static Stage getStage() {
		return stage;
	}

	/**
	 * Вернуть ссылку на документ Log
	 * 
	 * @return Log FileHandle
	 */
	private static FileHandle getFileHandle() {
		// Получаем путь
		FileHandle mainFolder = Gdx.files.external("LostPixels");
		// The folder is created first so that creating the file inside it can succeed.
		if (!mainFolder.file().exists()) {
			mainFolder.file().mkdirs();
		}
		FileHandle fileHandle = Gdx.files.external("LostPixels/log.xml");
		// Создаём файл fileHandle, если его ещё нету
		try {
			// Default contents are written only when the file is newly created; an existing log is
			// kept as is.
			if (!fileHandle.file().exists()) {
				fileHandle.file().createNewFile();
				// Заполняем файл изначальными значениями
				createFreeLog(fileHandle);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return fileHandle;
	}

	/*******************************************************************************
	 ********************************* Input method *******************************
	 ******************************************************************************/
	/**
	 * Create a multipleixer and bind it to input
	 * 
	 * @return multiplexer
	 */
	private static InputMultiplexer getMultiplexerInputListener() {
		InputProcessor backGameScreenProcessor = new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				if ((keycode == Keys.BACK) || (keycode == Keys.MENU)) {
					// get back
					myBack();
				}
				return false;
			}
		};

		InputMultiplexer multiplexer = new InputMultiplexer(stage, backGameScreenProcessor);

		return multiplexer;
	}

	/** Update Input Processor, because it's unique for all Screens and menus */
	public static void updateInputProcessor() {
		Gdx.input.setInputProcessor(getMultiplexerInputListener());
	}
	
	/** Вернуться назад, переходя на MultiplayerScreen */
	public static void myBack() {
		// Input is cleared immediately, so taps and Back presses no longer reach this menu while
		// the request is pending.
		Gdx.input.setInputProcessor(null);
		Sytenor.playSound("menu_sound");
		updateLevelTables();
	}

}
