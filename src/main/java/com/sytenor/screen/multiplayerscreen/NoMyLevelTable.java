/*
 * Base for level lists by other players, fetched by type with createGetListLevels and shown as
 * MultiLevelButton rows. getLevels starts the update line and sets loading. On an OK response it
 * adds the parsed rows on the render thread and clears loading 0.2 s later. updateButtons empties
 * exceptionId and sets isUpdate, so the next response replaces all rows, and updateButton
 * refreshes a single row in place. Unlike the own-levels table there is no add button, and a first
 * load leaves the scroll position unchanged.
 */
package com.sytenor.screen.multiplayerscreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.sytenor.screen.MultiplayerScreen;
import com.sytenor.screen.ScreenManager;
import com.sytenor.screen.WindowScreen;
import com.sytenor.screen.menu.CheckConnectionMenu;
import com.sytenor.utils.PostRequests;

public abstract class NoMyLevelTable extends LevelTable {
	/**
	 * Null unless set, and sent unchanged as the list kind with every request.
	 */
	protected String type;
	/**
	 * Set by updateButtons; the next successful response resets the rows and restores bottom
	 * padding of 300 before adding new ones.
	 */
	protected boolean isUpdate = false;

	@Override
	public void getLevels(final boolean is_first) {
		UpdateLine updateLine = MultiplayerScreen.getStage().getRoot().findActor("UpdateLine");
		updateLine.start();
		loading = true;
		// exceptionId carries the ids that rows already added passed to addToException.
		Gdx.net.sendHttpRequest(PostRequests.createGetListLevels(type, exceptionId, MultiplayerScreen.playerId), new Net.HttpResponseListener() {

			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// An error status is handled as a failed request; its body holds no level rows.
				if (httpResponse.getStatus().getStatusCode() != HttpStatus.SC_OK) {
					failed(null);
					return;
				}
				final String str = httpResponse.getResultAsString();
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						if (isUpdate) {
							levelRows.reset();
							levelRows.padBottom(300);
							isUpdate = false;
						}
						addButtons(str);
						UpdateLine updateLine = MultiplayerScreen.getStage().getRoot().findActor("UpdateLine");
						updateLine.stop();
						// A first load keeps the scroll position, and later pages scroll to the
						// bottom where their rows were appended.
						if (!is_first)
							scrollPane.setScrollY(scrollPane.getMaxY());
						Timer.schedule(new Timer.Task() {
							public void run() {
								loading = false;
							}
						}, 0.2f);
					}
				});
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						// The screen change is posted because failed can be called off the render
						// thread.
						ScreenManager.setWindowScreen();
						((CheckConnectionMenu) WindowScreen.getStage().getRoot().findActor("CheckConnectionMenu")).drawMenu();
					}
				});

			}

			@Override
			public void cancelled() {
			}
		});
	}

	@Override
	protected void addButtons(String string) {
		if (!string.equals("")) {
			String[] personalStringArray = string.split(String.valueOf('\n'));
			for (int i = 0; i < personalStringArray.length; i++) {
				createButton(personalStringArray[i]);
			}
		}
	}

	/**
	 * Parses one row the same way as createButton. If a button named "LevelButton" plus the id is
	 * already in the table, a new MultiLevelButton is swapped into its cell. A level that is not
	 * shown, or an empty string, changes nothing.
	 */
	protected void updateButton(String string) {
		if (!string.equals("")) {
			String[] pares = string.split(String.valueOf('\t'));
			String id = pares[0].split(": ")[1];
			String dateTemp = pares[1].split(": ")[1].substring(5, 10);
			String date = dateTemp.substring(3, 5).concat(".").concat(dateTemp.substring(0, 2));
			String name = pares[2].split(": ")[1];
			String userName = pares[3].split(": ")[1];
			String launchesCount = pares[4].split(": ")[1];
			String averageRating = pares[5].split(": ")[1];
			// Trimming the last two fields drops trailing whitespace, such as a carriage return
			// left after splitting lines on '\n' alone.
			String rated = pares[6].split(": ")[1].trim();
			String googleId = pares[7].split(": ")[1].trim();
			LevelButton levelButton = levelRows.findActor("LevelButton" + id);
			if (levelButton != null) {
				LevelButton newLevelButton = new MultiLevelButton(id, date, name, userName, launchesCount, averageRating, rated, googleId);
				// setActor reuses the old cell, so its 1200 by 200 size and top padding carry over
				// to the new button.
				levelRows.getCell(levelButton).setActor(newLevelButton);
			}
		}
	}

	public void createButton(String personalString) {
		String[] pares = personalString.split(String.valueOf('\t'));
		String id = pares[0].split(": ")[1];
		String dateTemp = pares[1].split(": ")[1].substring(5, 10);
		String date = dateTemp.substring(3, 5).concat(".").concat(dateTemp.substring(0, 2));
		String name = pares[2].split(": ")[1];
		String userName = pares[3].split(": ")[1];
		String launchesCount = pares[4].split(": ")[1];
		String averageRating = pares[5].split(": ")[1];
		String rated = pares[6].split(": ")[1].trim();
		String googleId = pares[7].split(": ")[1].trim();
		// The button is added before row(), so each level closes its own row and the next one
		// starts on a new line.
		levelRows.add(new MultiLevelButton(id, date, name, userName, launchesCount, averageRating, rated, googleId)).size(1200f, 200f)
				.padTop(100f);
		levelRows.row();
		// A non-integer id throws NumberFormatException after the button is already in the table.
		addToException(Integer.parseInt(id));
	}

	@Override
	public void updateButtons() {
		// A fresh empty list means the reload sends no earlier ids and starts the list over.
		exceptionId = new Array<Integer>();
		isUpdate = true;
		getLevels(true);
	}
}
