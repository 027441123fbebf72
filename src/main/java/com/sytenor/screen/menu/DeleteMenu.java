/*
 * Confirmation dialog for deleting one of the player's levels, built as a Group that covers the UI
 * and starts hidden. drawMenu shows it and binds the yes button to the given level id. Yes removes
 * the multiplayer screen's input, starts the UpdateLine indicator and sends a delete request. On a
 * response it stops the indicator, hides and refreshes MyLevelTable's buttons; on failure it
 * switches to the window screen and shows CheckConnectionMenu. No, or a click on the dimmed
 * backdrop, only hides the dialog.
 */
package com.sytenor.screen.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.screen.MultiplayerScreen;
import com.sytenor.screen.ScreenManager;
import com.sytenor.screen.WindowScreen;
import com.sytenor.screen.multiplayerscreen.MyLevelTable;
import com.sytenor.screen.multiplayerscreen.UpdateLine;
import com.sytenor.utils.GameResolution;
import com.sytenor.utils.PostRequests;

public class DeleteMenu extends Group {
	
	public boolean menuOn = false;
	private Image background;
	private Table tableMax;
	private MyTextButton yesButton;
	// Listener of the "yes" button for the level currently offered for deletion
	private ClickListener yesListener;

	public DeleteMenu() {
		
		setSize(GameResolution.FullWidthUI, GameResolution.FullHeightUI);
		setPosition(0f, 0f);
		setName("DeleteMenu");
		
		background = new Image(Sytenor.getSkin().getSprite("black_66"));
		background.setPosition(0f, 0f);
		background.setSize(GameResolution.FullWidthUI, GameResolution.FullHeightUI);
		// A click anywhere on the backdrop outside the panel cancels, the same as no.
		background.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				myBack();
			}
		});
		addActor(background);
		
		tableMax = new Table();
		final Table tableMin = new Table();
		Table tableBottom = new Table();
		
		// Panel of 1300x200 content plus 2*BorderSize on each side.
		tableMax.setSize(1300f+GameResolution.BorderSize*4,
				200f+GameResolution.BorderSize*4);
		tableMax.setPosition(getWidth() / 2, getHeight() / 2 , Align.center);
		tableMax.align(Align.center);
		
		// This local image shadows the field; added with addActor rather than add, it sits behind
		// the layout cells as the white panel face.
		Image background = new Image(Sytenor.getSkin().getSprite("white"));
		background.setSize(tableMax.getWidth(), tableMax.getHeight());
		background.setPosition(0f, 0f);
		tableMax.addActor(background);
		
		// The message area leaves 100 units of height for the button row below it.
		tableMin.setSize(tableMax.getWidth()-GameResolution.BorderSize*4, 
				tableMax.getHeight()-GameResolution.BorderSize*4-100);
		tableMin.align(Align.center);
		
		tableMin.add(new TextLabelMenu(Sytenor.getLanguageController().getString("delete_menu"),
				tableMin.getWidth(),
				tableMin.getHeight(), 2f, "red")).size(tableMin.getWidth(),tableMin.getHeight());
		
		tableMax.add(tableMin).width(tableMin.getWidth()).height(tableMin.getHeight());
		
		tableBottom.setSize(tableMax.getWidth()-GameResolution.BorderSize*4, 100);
		tableBottom.align(Align.top);
		
		yesButton = new MyTextButton(Sytenor.getLanguageController().getString("yes"),
				tableBottom.getWidth()/2, tableBottom.getHeight(), 2f, "yellow");
		tableBottom.add(yesButton).width(yesButton.getWidth()).height(yesButton.getHeight());
		
		MyTextButton noButton = new MyTextButton(Sytenor.getLanguageController().getString("no"),
				tableBottom.getWidth()/2, tableBottom.getHeight(), 2f, "dark_blue");
		tableBottom.add(noButton).width(noButton.getWidth()).height(noButton.getHeight());
		
		noButton.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				myBack();
			}
		});
		
		// Starts a new row so the buttons sit under the message.
		tableMax.row();
		tableMax.add(tableBottom).width(tableBottom.getWidth()).height(tableBottom.getHeight());
		
		setVisible(false);
		addActor(tableMax);
	}
	
	private void sendRequest(String level_id) {
		// With input removed during the request, no further clicks can reach the screen.
		MultiplayerScreen.removeInputProcessor();
		((UpdateLine)MultiplayerScreen.getStage().getRoot().findActor("UpdateLine")).start();
		// level_id must be a decimal integer string, since parseInt throws otherwise.
		Gdx.net.sendHttpRequest (PostRequests.createDeleteLevelRequest(
				Integer.parseInt(level_id)), new Net.HttpResponseListener() {
					@Override
					public void handleHttpResponse(Net.HttpResponse httpResponse) {    
						// The net callback runs off the render thread, so the UI changes are
						// posted back to it.
						Gdx.app.postRunnable (new Runnable() {
	
							@Override
							public void run () {
								((UpdateLine)MultiplayerScreen.getStage().getRoot().findActor("UpdateLine")).stop();
								setVisible(false);
								((MyLevelTable)MultiplayerScreen.getStage().getRoot().findActor("MyLevelTable")).updateButtons();
							}
						});
					}
					@Override
					public void failed(Throwable t) {
						Gdx.app.postRunnable (new Runnable() {
							@Override
							public void run () {
								((UpdateLine)MultiplayerScreen.getStage().getRoot().findActor("UpdateLine")).stop();
								ScreenManager.setWindowScreen();
								((CheckConnectionMenu)WindowScreen.getStage().getRoot().
										findActor("CheckConnectionMenu")).drawMenu();                                     
							}
						});
					}
					@Override
					public void cancelled() {}        
				});                
	}

	public void drawMenu(final String level_id) {
		setVisible(true);
		yesButton.clearActions();
		// Removing the old listener ensures one click sends a request only for the level passed
		// most recently.
		if (yesListener != null) {
			yesButton.removeListener(yesListener);
		}
		yesListener = new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				Sytenor.playSound("menu_sound");
				sendRequest(level_id);
			}
		};
		yesButton.addListener(yesListener);
	}
	
	public void myBack() {
		Sytenor.playSound("menu_sound");
		setVisible(false);
	}
	
	
}
