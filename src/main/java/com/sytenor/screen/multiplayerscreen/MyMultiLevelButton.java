/*
 * Builds one row of the player's own level list. It adds delete and edit buttons and a shortened
 * name label to the base LevelButton. It also sets the inherited play button to publish or play
 * mode from the published flag. Clicking play fetches the level content and opens the game screen,
 * delete opens the DeleteMenu for this level id, and edit calls editLevel. Network replies are
 * handled through Gdx.app.postRunnable before any screen changes.
 */
package com.sytenor.screen.multiplayerscreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sytenor.Sytenor;
import com.sytenor.level.Level;
import com.sytenor.screen.MultiplayerScreen;
import com.sytenor.screen.ScreenManager;
import com.sytenor.screen.WindowScreen;
import com.sytenor.screen.menu.CheckConnectionMenu;
import com.sytenor.screen.menu.DeleteMenu;
import com.sytenor.utils.GameResolution;
import com.sytenor.utils.PostRequests;

public class MyMultiLevelButton extends LevelButton {

	public MyMultiLevelButton(final String level_id, String levelDate, final String levelName, String userName, String playCount, String averageRating, final String published,
			String googleId) {
		super(level_id, levelDate, userName, playCount, averageRating, googleId);

		// Only the exact string "0" means unpublished; any other value gives play mode.
		if (published.equals("0")) {
			playButton.setMode(MultiPlayButton.MultiPlayButtonMode.PUBLISH);
		} else {
			playButton.setMode(MultiPlayButton.MultiPlayButtonMode.PLAY);
		}

		// Delete sits at x 900, edit at x 1000 and the name at x 400, all at CellHeight.
		EditButton editButton = new EditButton(100f);
		editButton.setPosition(1000, GameResolution.CellHeight);
		addActor(editButton);
		editButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Sytenor.playSound("menu_sound");
				editLevel();
			}
		});

		playButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Sytenor.playSound("menu_sound");
				playLevel(published);
			}
		});

		DeleteButton deleteButton = new DeleteButton(100f);
		deleteButton.setPosition(900, GameResolution.CellHeight);
		addActor(deleteButton);
		deleteButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Sytenor.playSound("menu_sound");
				((DeleteMenu) MultiplayerScreen.getStage().getRoot().findActor("DeleteMenu")).drawMenu(level_id);
			}
		});

		String s;
		// Names longer than 13 characters keep their first 11 plus "...". A 20-character name
		// shows as 14 characters, while 12- and 13-character names are shown whole.
		if (levelName.length() > 13)
			s = levelName.substring(0, 11) + "...";
		else
			s = levelName;
		MultiLevelButtonString nameCell = new MultiLevelButtonString(s, "blue", 500f);
		nameCell.setPosition(400, GameResolution.CellHeight);
		addActor(nameCell);
	}

	protected void playLevel(final String published) {
		// Clearing the input processor blocks further clicks while the level content loads.
		Gdx.input.setInputProcessor(null);
		((UpdateLine) MultiplayerScreen.getStage().getRoot().findActor("UpdateLine")).start();
		Gdx.net.sendHttpRequest(PostRequests.createGetLevelContentRequest(levelId), new Net.HttpResponseListener() {

			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				final String str = httpResponse.getResultAsString();
				// An empty body or an error status is handled as a failed request.
				if (!str.equals("") && httpResponse.getStatus().getStatusCode() == HttpStatus.SC_OK)
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							((UpdateLine) MultiplayerScreen.getStage().getRoot().findActor("UpdateLine")).stop();
							// The published flag picks the Level constructor: an unpublished level
							// is opened with a true flag, a published one with 1 and null.
							if (published.equals("0"))
								ScreenManager.setGameScreen(new Level(str, levelId, userName, true));
							else
								ScreenManager.setGameScreen(new Level(str, levelId, userName, 1, null));
						}
					});
				else
					failed(null);
			}

			@Override
			public void failed(Throwable t) {
				// The update line is stopped here as well, so a failure does not leave it running.
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						((UpdateLine) MultiplayerScreen.getStage().getRoot().findActor("UpdateLine")).stop();
						ScreenManager.setWindowScreen();
						((CheckConnectionMenu) WindowScreen.getStage().getRoot().findActor("CheckConnectionMenu")).drawMenu();
					}
				});
			}

			@Override
			public void cancelled() {
				// A cancelled request takes the same path as a failure.
				failed(null);
			}
		});
	}
}
