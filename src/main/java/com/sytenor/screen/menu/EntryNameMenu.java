/*
 * Full-screen overlay that asks for a player name and registers it with the server. The
 * constructor builds a dim backdrop, a two-row table (prompt on top, text field plus square check
 * button below) and a hint area, then hides the group. drawMenu shows it and focuses the field,
 * and myBack hides it and drops the focus. The check button validates the text and calls
 * sendRequest, whose HTTP listener hands results back to the render thread. A numeric reply stores
 * the player id and opens the multiplayer screen, and anything else returns to the window screen
 * with the connection menu.
 */
package com.sytenor.screen.menu;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.screen.MultiplayerScreen;
import com.sytenor.screen.ScreenManager;
import com.sytenor.screen.WindowScreen;
import com.sytenor.screen.multiplayerscreen.UpdateLine;
import com.sytenor.utils.GameResolution;
import com.sytenor.utils.PostRequests;
import com.sytenor.utils.StringFunctions;
import com.sytenor.utils.TextFieldCreater;

/**
 * Name entry popup: a prompt, a text field and a confirm button. It stays hidden until drawMenu is
 * called.
 */
public class EntryNameMenu extends Group {
	
	public boolean menuOn = false;
	private Image background;
	private Table tableMax;
	private Button checkButton;
	private TextField textField;
	/**
	 * Shows one of the HintType messages; only the check button's validation sets it.
	 */
	private HintsName hintsName;
	
	public EntryNameMenu() {
		
		setSize(GameResolution.FullWidthUI, GameResolution.FullHeightUI);
		setPosition(0f, 0f);
		setName("EntryNameMenu");
		
		background = new Image(Sytenor.getSkin().getSprite("black_66"));
		background.setPosition(0f, 0f);
		background.setSize(GameResolution.FullWidthUI, GameResolution.FullHeightUI);
		addActor(background);
		
		tableMax = new Table();
		// Inner height is DeathMenuButtonHeight, split into two equal rows. If that height is 200
		// and BorderSize is 10, each row is 100.
		tableMax.setSize(1100f +
				GameResolution.BorderSize*4, GameResolution.DeathMenuButtonHeight+GameResolution.BorderSize*4);
		// The table's centre sits at three quarters of the height, above the hint group centred at
		// mid-height.
		tableMax.setPosition(getWidth()/2, 3*getHeight()/4 , Align.center);
		tableMax.align(Align.center);
		
		// This local image is the white panel inside the table and is separate from the dim
		// full-screen backdrop in the field.
		Image background = new Image(Sytenor.getSkin().getSprite("white"));
		background.setSize(tableMax.getWidth(), tableMax.getHeight());
		background.setPosition(0f, 0f);
		// Added with addActor instead of add, so it sits behind the cells without taking a cell of
		// its own.
		tableMax.addActor(background);
		
		checkButton = new CheckButton();
		textField = TextFieldCreater.createrTextField("");

		// The prompt spans both columns, so it is as wide as the field and the button together.
		tableMax.add(new TextLabelMenu(Sytenor.getLanguageController().getString("entry_name"),
				tableMax.getWidth()-GameResolution.BorderSize*4,
				(tableMax.getHeight()-GameResolution.BorderSize*4)/2, 1.8f, "yellow")).size(tableMax.getWidth()-GameResolution.BorderSize*4, (tableMax.getHeight()-GameResolution.BorderSize*4)/2).colspan(2);
		
		tableMax.row();
		
		// The field fills the inner width minus the square button: 1100 - 100 = 1000 in the
		// example above.
		tableMax.add(textField).size(tableMax.getWidth()-GameResolution.BorderSize*4-
				(tableMax.getHeight()-GameResolution.BorderSize*4)/2,
				(tableMax.getHeight()-GameResolution.BorderSize*4)/2);
		
		// The button cell is square, with both sides half the inner height.
		tableMax.add(checkButton).size((tableMax.getHeight()-GameResolution.BorderSize*4)/2,
				(tableMax.getHeight()-GameResolution.BorderSize*4)/2);
		
		addActor(tableMax);
		
		hintsName = new HintsName();
		hintsName.setPosition(getWidth()/2, getHeight()/2, Align.center);
		addActor(hintsName);
		
		setVisible(false);
		
		checkButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Listeners added to a disabled button still receive clicks, so the state is
				// checked here.
				if (!checkButton.isDisabled()) {
					Sytenor.playSound("menu_sound");
					// The character check runs first, so empty text only gets the EMPTY hint if
					// isValidString accepts it.
					if (!StringFunctions.isValidString(textField.getText())) {
						hintsName.setHint(HintsName.HintType.WRONG_CHAR);
					}else if (textField.getText().isEmpty()) {
						hintsName.setHint(HintsName.HintType.EMPTY);
					}else {
						sendRequest(textField.getText());
					}
				}
				
			}
		});
	}
	
	/**
	 * The name sent is built from the one typed in the text field.
	 */
	public static void sendRequest(String typedName) {
		// Android uses the player id from the action resolver; other platforms send a fixed id.
		String google_id;
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			google_id = Sytenor.getActionResolver().getPlayerId();
		}else {
			google_id = "1234";
		}
		String name = "";
		// Splits on spaces and joins the words in reverse order with no separator, e.g. "a b c"
		// becomes "cba".
		String[] tempStr = typedName.split(String.valueOf(' '));
		for (int i=tempStr.length-1;i>=0;i--) {
			name += tempStr[i];
		}
		// No spaces remain after the join, so trim only strips other leading or trailing
		// whitespace such as tabs.
		name = name.trim();
		
		// The request is asynchronous and the listener's methods run off the render thread, which
		// is why each one posts its UI work with postRunnable.
		Gdx.net.sendHttpRequest(PostRequests.createAddUserRequest(google_id, name, PostRequests.ANDROID), 
				new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				final String result = httpResponse.getResultAsString();
				// A body that is no number (an error page, an empty answer) is handled as a failed
				// request.
				if (!result.matches("\\d+")) {
					// Calling failed here reuses the same recovery as a network error; failed
					// never reads its throwable, so null is accepted.
					failed(null);
					return;
				}
				// The posted work stops the UpdateLine found by name on WindowScreen's stage,
				// stores the id and then switches screens. An actor named UpdateLine must be on
				// that stage, or the cast call fails on null.
				Gdx.app.postRunnable (new Runnable() {
					@Override
					public void run () {
						((UpdateLine)WindowScreen.getStage().getRoot().findActor("UpdateLine")).stop();
						// The response body is taken as the numeric player id.
						MultiplayerScreen.playerId = Integer.parseInt(result);
						ScreenManager.setMultiplayerScreen();
					}
				});
			}
			
			@Override
			public void failed(Throwable t) {
				Gdx.app.postRunnable (new Runnable() {
					@Override
					public void run () {
						// Input is given back to WindowScreen before the connection error menu is
						// shown.
						WindowScreen.setInputProcessor();
						((UpdateLine)WindowScreen.getStage().getRoot().findActor("UpdateLine")).stop();
						// The connection menu is looked up by name on WindowScreen's stage after
						// the switch, so an actor named CheckConnectionMenu must already be there.
						ScreenManager.setWindowScreen();
						((CheckConnectionMenu)WindowScreen.getStage().getRoot().
								findActor("CheckConnectionMenu")).drawMenu();                                     
					}
				});
			}
			
			@Override
			public void cancelled() {
				// On cancel only input is restored and the screen is not changed.
				Gdx.app.postRunnable (new Runnable() {
					@Override
					public void run () {
						WindowScreen.setInputProcessor();
					}
				});
			}
		}); 
	}
		
	/**
	 * Shows the overlay, gives the field keyboard focus and raises the on-screen keyboard; myBack
	 * undoes all three.
	 */
	public void drawMenu() {
		Sytenor.playSound("menu_sound");
		setVisible(true);
		// Needs the group to be on a stage already, or getStage() returns null.
		getStage().setKeyboardFocus(textField);
		textField.getOnscreenKeyboard().show(true);
	}
	
	public void myBack() {
		setVisible(false);
		// Clearing the focus stops key input from still going to the hidden field.
		getStage().setKeyboardFocus(null);
		textField.getOnscreenKeyboard().show(false);
	}
	
}
