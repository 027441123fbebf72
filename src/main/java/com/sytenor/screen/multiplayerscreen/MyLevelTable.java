/*
 * Shows the player's own levels as a table headed by an add button, filled from the server's
 * user-levels response. getLevels starts the update line, raises loading and posts the request.
 * The body is parsed on the render thread by addButtons, one MyMultiLevelButton per line, and each
 * id goes to addToException so later requests send it in exceptionId. updateButtons clears those
 * ids and sets isUpdate, so the next response rebuilds the table from the add button down. A
 * failed request switches to the window screen and shows the connection check menu.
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

public class MyLevelTable extends LevelTable {
	/**
	 * Set by updateButtons and cleared by the next successful response, which empties the rows
	 * before adding new ones.
	 */
	private boolean isUpdate = false;

	public MyLevelTable() {
		setName("MyLevelTable");

		AddButton addButton = new AddButton();
		// The add button fills the first row, and level rows are appended below it.
		levelRows.add(addButton).size(addButton.getWidth(), addButton.getHeight()).padTop(100f).row();
	}

	@Override
	protected void addButtons(String string) {
		// An empty body adds nothing; otherwise each newline-separated line becomes one level.
		if (!string.equals("")) {
			String[] personalStringArray = string.split(String.valueOf('\n'));
			for (int i = 0; i < personalStringArray.length; i++) {
				createButton(personalStringArray[i]);
			}
		}
	}

	private void createButton(String personalString) {
		// Each line needs at least eight tab-separated fields in this order, each of the form key:
		// value. The value is the text between the first and second ": ". Too few fields, or a
		// field without ": ", throws ArrayIndexOutOfBoundsException.
		String[] pares = personalString.split(String.valueOf('\t'));
		String id = pares[0].split(": ")[1];
		// Characters 5 to 9 are cut out, and the pair at 3 to 4 is placed before the pair at 0 to
		// 1 with a dot between; a yyyy-MM-dd value gives dd.MM.
		String dateTemp = pares[1].split(": ")[1].substring(5, 10);
		String date = dateTemp.substring(3, 5).concat(".").concat(dateTemp.substring(0, 2));
		String name = pares[2].split(": ")[1];
		String userName = pares[3].split(": ")[1];
		String launchesCount = pares[4].split(": ")[1];
		String averageRating = pares[5].split(": ")[1];
		// Kept as a string, because MyMultiLevelButton compares it with "0".
		String published = pares[6].split(": ")[1];
		String googleId = pares[7].split(": ")[1];
		levelRows.row();
		levelRows.add(new MyMultiLevelButton(id, date, name, userName, launchesCount, averageRating, published, googleId)).size(1200f, 200f)
				.padTop(100f);
		// A non-integer id throws NumberFormatException after its button has already been added.
		addToException(Integer.parseInt(id));
	}

	@Override
	public void getLevels(final boolean is_first) {
		UpdateLine updateLine = MultiplayerScreen.getStage().getRoot().findActor("UpdateLine");
		updateLine.start();
		// loading stays true until 0.2 s after the new rows have been added.
		loading = true;
		// exceptionId, the ids of rows already added, is sent together with the player id.
		Gdx.net.sendHttpRequest(PostRequests.createGetUserLevels(MultiplayerScreen.playerId, exceptionId), new Net.HttpResponseListener() {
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
						// Table.reset clears all rows and the table's padding, so the bottom
						// padding and the add button must be put back before the new rows go in.
						if (isUpdate) {
							isUpdate = false;
							levelRows.reset();
							levelRows.padBottom(300);
							AddButton addButton = new AddButton();
							levelRows.add(addButton).size(addButton.getWidth(), addButton.getHeight()).padTop(100f).row();
						}
						((AddButton) MultiplayerScreen.getStage().getRoot().findActor("AddButton")).hideHint();
						addButtons(str);
						UpdateLine updateLine = MultiplayerScreen.getStage().getRoot().findActor("UpdateLine");
						updateLine.stop();
						// The input processor is refreshed only if the player is still on the
						// multiplayer screen when the response arrives.
						if (ScreenManager.currentScreen instanceof MultiplayerScreen)
							MultiplayerScreen.updateInputProcessor();
						// A fresh load scrolls to the top, and a further page scrolls to the
						// bottom where its rows were appended.
						if (is_first)
							scrollPane.setScrollY(0);
						else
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
				// The callback can run off the render thread, so the screen change is posted to
				// the render thread.
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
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
	public void updateButtons() {
		// A new empty list means the reload sends no earlier ids and asks for the levels from the
		// start.
		exceptionId = new Array<Integer>();
		isUpdate = true;
		getLevels(true);
	}

}
