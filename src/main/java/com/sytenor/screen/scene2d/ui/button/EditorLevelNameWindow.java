/*
 * A full-screen modal that asks for a level name and uploads the level under it. drawMenu shows it
 * with keyboard focus on the text field and records whether it was opened from the back path; the
 * check button validates the name and calls addLevelRequest with the XML from the
 * EditorSaveButton. The server reply decides the next step: a name clash shows a hint, a new id is
 * stored in EditorScreen's static fields before moving on, and a failed request leads to the
 * connection menu. Network callbacks hand all UI work to the render thread through
 * Gdx.app.postRunnable.
 */
package com.sytenor.screen.scene2d.ui.button;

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
import com.sytenor.screen.EditorScreen;
import com.sytenor.screen.MultiplayerScreen;
import com.sytenor.screen.ScreenManager;
import com.sytenor.screen.WindowScreen;
import com.sytenor.screen.menu.CheckButton;
import com.sytenor.screen.menu.CheckConnectionMenu;
import com.sytenor.screen.menu.HintsName;
import com.sytenor.screen.menu.LevelSavedMenu;
import com.sytenor.screen.menu.TextLabelMenu;
import com.sytenor.utils.GameResolution;
import com.sytenor.utils.PostRequests;
import com.sytenor.utils.StringFunctions;
import com.sytenor.utils.TextFieldCreater;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class EditorLevelNameWindow extends Group
{
	private Image background;
	private Button checkButton;
	private Table tableMax;
	private HintsName hintsName;

	private TextField textField;
	/**
	 * Set by drawMenu and read when a level is created: true leaves for the multiplayer screen,
	 * false shows LevelSavedMenu.
	 */
	private boolean isBack;
	
	public boolean menuOn = false;

	public EditorLevelNameWindow()
	{
		isBack = false;
		
		setSize(GameResolution.FullWidth, GameResolution.FullHeight);
		setPosition(0, 0);
		setName("EditorLevelNameWindow");

		background = new Image(Sytenor.getSkin().getSprite("black_66"));
		background.setPosition(0, 0);
		background.setSize(this.getWidth(), this.getHeight());
		addActor(background);
		
        // Clicking the dim area around the panel cancels: keyboard focus is dropped, the onscreen
        // keyboard is hidden and the window closes.
        background.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
            	if(isVisible())
            	{
	            	Sytenor.playSound("menu_sound");
	            	getStage().setKeyboardFocus(null);
	            	textField.getOnscreenKeyboard().show(false);
					setVisible(false);
            	}
            }
        });  
        
        tableMax = new Table();
        // The inner height is the panel height minus four border sizes, split into two equal rows;
        // with BorderSize 5 and DeathMenuButtonHeight 200 the panel is 1120 by 220, rows are 100
        // high, the text field is 1000 wide and the check button 100 by 100.
        tableMax.setSize(GameResolution.BorderSize*4+1100, GameResolution.BorderSize*4+GameResolution.DeathMenuButtonHeight);
        tableMax.setPosition(this.getWidth()/2, this.getHeight()*3/4,  Align.center);
        tableMax.align(Align.center);
        
        // A white image local to the panel, distinct from the full-screen background field; it is
        // added as a plain child, so the table's cell layout does not place it.
        Image background = new Image(Sytenor.getSkin().getSprite("white"));
        background.setSize(tableMax.getWidth(), tableMax.getHeight());
        background.setPosition(0, 0);
        tableMax.addActor(background);
        
		checkButton = new CheckButton();
        
        textField = TextFieldCreater.createrTextField("");
		
        // The prompt spans both columns of the first row so the text field and check button share
        // the second.
        tableMax.add(new TextLabelMenu(Sytenor.getLanguageController().getString("enter_level_name"),tableMax.getWidth()-GameResolution.BorderSize*4, (tableMax.getHeight()-GameResolution.BorderSize*4)/2, 1.8f, "yellow")).size(tableMax.getWidth()-GameResolution.BorderSize*4, (tableMax.getHeight()-GameResolution.BorderSize*4)/2).colspan(2);
        tableMax.row();
        tableMax.add(textField).size(tableMax.getWidth()-GameResolution.BorderSize*4-(tableMax.getHeight()-GameResolution.BorderSize*4)/2, (tableMax.getHeight()-GameResolution.BorderSize*4)/2);
        tableMax.add(checkButton).size((tableMax.getHeight()-GameResolution.BorderSize*4)/2, (tableMax.getHeight()-GameResolution.BorderSize*4)/2);

        this.addActor(tableMax);
        
        hintsName = new HintsName();
        hintsName.setPosition(this.getWidth()/2, this.getHeight()/2, Align.center);
        this.addActor(hintsName);
        
        // Starts hidden; drawMenu is what shows it.
        setVisible(false);
        
        checkButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
            	Sytenor.playSound("menu_sound");
	            // Characters are checked before emptiness, so EMPTY is shown only when
	            // isValidString accepts the empty text.
	            if(!StringFunctions.isValidString(textField.getText()))
	            {
	            	hintsName.setHint(HintsName.HintType.WRONG_CHAR);
	            }
	            else
	            {
		            if(textField.getText().isEmpty())
		            {
		            	hintsName.setHint(HintsName.HintType.EMPTY);
		            }
		            else
		            {
		            	// The level XML comes from the actor named "EditorSaveButton", which must
		            	// be on the editor stage.
		            	String xmlString = ((EditorSaveButton)EditorScreen.getStage().getRoot().findActor("EditorSaveButton")).getXmlString();
		            	addLevelRequest(xmlString);
		            }
	            }
            }
        }); 
        
        EditorScreen.getStage().addActor(this);
	}

	public void drawMenu(boolean isBack)
	{
		this.isBack = isBack;
		// Above SaveAfterBackMenu, which stays shown when its "yes" opens this window.
		toFront();
		setVisible(true);
		// getStage() needs this window on a stage, which the constructor ensures by adding it to
		// the editor stage.
		getStage().setKeyboardFocus(textField);
		textField.getOnscreenKeyboard().show(true);
	}
	
	public void setHint( HintsName.HintType hintType)
	{
		hintsName.setHint(hintType);
	}
	
	public String getText()
	{
		return textField.getText();
	}
	
	/**
	 * Same closing steps as the background click, with the sound, for callers outside this class.
	 */
	public void myBack()
	{
		Sytenor.playSound("menu_sound");
		setVisible(false);
		getStage().setKeyboardFocus(null);
		textField.getOnscreenKeyboard().show(false);
	}


	public void addLevelRequest(String xmlString)
	{
		// Reads the name back through the stage lookup by this window's name; it is final so the
		// response callback can use it after this method returns.
		final String levelName = ((EditorLevelNameWindow)EditorScreen.getStage().getRoot().findActor("EditorLevelNameWindow")).getText();
		// Editor input is cut off while the request is pending; the path for a recognised reply
		// restores it.
		EditorScreen.removeInputProcessor();

		Net.HttpRequest request = PostRequests.createSetLevelRequest(String.valueOf(MultiplayerScreen.playerId), levelName, xmlString);
		Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener()
		{   
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse)
			{		
				// The body is split on tabs. The first field is either "level_exists" or the new
				// level id; any other value (an error page, an empty body) is handled as a failed
				// request.
				final String [] str  = httpResponse.getResultAsString().split(String.valueOf('\t'));
				if (!str[0].equals("level_exists") && !str[0].matches("\\d+"))
				{
					failed(null);
					return;
				}
				Gdx.app.postRunnable(new Runnable() 
				{
					@Override
					public void run() 
					{
						// Runs before either branch, so input returns for both a name clash and a
						// new level.
						EditorScreen.updateInputProcessor();
						if(str[0].equals("level_exists"))
						{
							((EditorLevelNameWindow)EditorScreen.getStage().getRoot().findActor("EditorLevelNameWindow")).setHint(HintsName.HintType.EXIST);
						}
						else
						{
							// Analytics go out only on Android: one Flurry event and one Google
							// Analytics event through the tracker.
							if(Gdx.app.getType() == Application.ApplicationType.Android)
							{
								FlurryAgent.logEvent("workshop_created_level");
								Tracker tracker =  Sytenor.getActionResolver().getTracker();
								tracker.send(new HitBuilders.EventBuilder()
										.setCategory("game_events")
										.setAction("level_was_created")
										.build()); 
							}
							getStage().setKeyboardFocus(null);
							textField.getOnscreenKeyboard().show(false);
							EditorScreen.getStage().getRoot().findActor("EditorLevelNameWindow").setVisible(false);
							// Stores the id parsed from the reply together with the name, and
							// switches the editor to EDIT mode.
							EditorScreen.levelID = Integer.parseInt(str[0]);
							EditorScreen.levelName = levelName;
							EditorScreen.editMode = EditorScreen.EditMode.EDIT;
							if(isBack )
							{
								// Opened from the back path: move to the multiplayer screen and
								// close SaveAfterBackMenu as well.
								ScreenManager.setMultiplayerScreen();
								EditorScreen.getStage().getRoot().findActor("SaveAfterBackMenu").setVisible(false);
							}
							else
								((LevelSavedMenu)EditorScreen.getStage().getRoot().findActor("LevelSavedMenu")).drawMenu();
						}
					}});
				}

			// Also called directly with null from handleHttpResponse when the reply is not
			// recognised.
			@Override
			public void failed(Throwable t)
			{
				Gdx.app.postRunnable(new Runnable() 
				{
					@Override
					public void run() 
					{
						getStage().setKeyboardFocus(null);
						textField.getOnscreenKeyboard().show(false);
						// The connection menu is looked up on WindowScreen's stage after switching
						// to that screen.
						ScreenManager.setWindowScreen();
						((CheckConnectionMenu)WindowScreen.getStage().getRoot().findActor("CheckConnectionMenu")).drawMenu();

					}});
			}

			// A cancelled request only drops focus and closes the keyboard; the window stays
			// shown.
			@Override
			public void cancelled()
			{
				Gdx.app.postRunnable(new Runnable() 
				{
					@Override
					public void run() 
					{
						getStage().setKeyboardFocus(null);
						textField.getOnscreenKeyboard().show(false);
					}});
			}
		});
	}
}
