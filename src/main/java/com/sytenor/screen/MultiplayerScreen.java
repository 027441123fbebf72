/*
 * Builds and runs the multiplayer levels screen on one static Stage that every instance shares.
 * The constructor stacks a main group (background, a slider of level tables, an update line, and
 * back, refresh and social buttons), then a tab bar along the top edge, then delete and
 * social-friends menus above both. Buttons reach other widgets by looking up actor names on the
 * stage, so those named actors must be present. show() installs an input multiplexer, picks the
 * my-levels mode once and refreshes that table afterwards, and shows a one-time hint whose seen
 * flag is kept in preferences.
 */
package com.sytenor.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sytenor.Sytenor;
import com.sytenor.screen.camera.UICamera;
import com.sytenor.screen.menu.DeleteMenu;
import com.sytenor.screen.menu.SocialFriendsForLevelsMenu;
import com.sytenor.screen.multiplayerscreen.AddButton;
import com.sytenor.screen.multiplayerscreen.FriendsLevelsTable;
import com.sytenor.screen.multiplayerscreen.MultiSliderGroup;
import com.sytenor.screen.multiplayerscreen.MultiplayerTabs;
import com.sytenor.screen.multiplayerscreen.MyLevelTable;
import com.sytenor.screen.multiplayerscreen.RefreshButton;
import com.sytenor.screen.multiplayerscreen.UpdateLine;
import com.sytenor.screen.windowscreen.BackButton;
import com.sytenor.screen.windowscreen.FbButton;
import com.sytenor.screen.windowscreen.VkButton;
import com.sytenor.utils.GameResolution;

public class MultiplayerScreen implements Screen {
	/**
	 * Static, so every instance and the static helpers (getStage, the input multiplexer) act on
	 * this one stage; actors added by a second constructor call would join those of the first.
	 */
	private  static Stage stage = new Stage();
	private static UICamera uiCamera = new UICamera(stage);
	
	public static int playerId = 0;
	
	private Group mainGroup;
	private Group tabGroup;
	private MultiSliderGroup multiSliderGroup;
	
	/**
	 * Static, so the my-levels mode is set only on the first show() in the process, not once per
	 * instance.
	 */
	private static boolean isFirst = true;
	
	public MultiplayerScreen(){
		createMainGroup();
		createBackground();
		multiSliderGroup = new MultiSliderGroup();
		multiSliderGroup.setPosition(0, 0);
		mainGroup.addActor(multiSliderGroup);
		createTabGroup();
		createUpdateLine();
		createBackButton();
		createRefreshButton();
		createVkButton();
		createFbButton();
		
		// These menus are added after mainGroup and tabGroup, so they draw above both and receive
		// touches first.
		DeleteMenu deleteMenu = new DeleteMenu();
		stage.addActor(deleteMenu);
		
		SocialFriendsForLevelsMenu socialFriendsForLevelsMenu = new SocialFriendsForLevelsMenu();
		stage.addActor(socialFriendsForLevelsMenu);
    	
    	// Overwrites the static default of true with the saved flag; it reads false when the key
    	// was never stored, so the hint appears on the first show() of a fresh install.
    	hintWasShow = Gdx.app.getPreferences("show_menu").getBoolean("multiplayer", false);
	}
	
	private void createVkButton(){
		VkButton vkButton = new VkButton();
		// The bottom-right buttons are placed by multiples of each button's own width: refresh one
		// width in from the right edge, VK two, FB three.
		vkButton.setPosition(GameResolution.FullWidthUI - vkButton.getWidth()*2f, 0f);
		vkButton.addListener(new ClickListener(){
			@Override public void clicked(InputEvent event, float x, float y) {
				// Clicks do nothing while the FriendsLevelsTable is loading. The table is found by
				// name, so an actor with that name must be on the stage.
				if(!((FriendsLevelsTable) stage.getRoot().findActor("FriendsLevelsTable")).isLoading()){
					Sytenor.playSound("menu_sound");		
					((SocialFriendsForLevelsMenu) stage.getRoot().findActor("SocialFriendsForLevelsMenu")).drawMenu("vk");
				}
			}
		});		
		mainGroup.addActor(vkButton);
	}
	
	private void createFbButton(){
		FbButton fbButton = new FbButton();
		fbButton.setPosition(GameResolution.FullWidthUI - fbButton.getWidth()*3f, 0f);
		fbButton.addListener(new ClickListener(){
			@Override public void clicked(InputEvent event, float x, float y) {
				// Same loading guard as the VK button; only the network key passed to the menu
				// differs.
				if(!((FriendsLevelsTable) stage.getRoot().findActor("FriendsLevelsTable")).isLoading()){
					Sytenor.playSound("menu_sound");					
					((SocialFriendsForLevelsMenu) stage.getRoot().findActor("SocialFriendsForLevelsMenu")).drawMenu("fb");
				}
			}
		});		
		mainGroup.addActor(fbButton);
	}
	
	private void createRefreshButton(){
		final RefreshButton refreshButton = new RefreshButton();
		refreshButton.setPosition(GameResolution.FullWidthUI - refreshButton.getWidth(), 0f);
		refreshButton.addListener(new ClickListener(){
			@Override public void clicked(InputEvent event, float x, float y) {
				// updateButtonsFull is only called while the table reports that it is not loading.
				if(!((FriendsLevelsTable) stage.getRoot().findActor("FriendsLevelsTable")).isLoading()){
					Sytenor.playSound("menu_sound");
					((FriendsLevelsTable) stage.getRoot().findActor("FriendsLevelsTable")).updateButtonsFull();
				}
			}
		});		
		mainGroup.addActor(refreshButton);
	}
	
	private void createUpdateLine(){
		// A full-width strip whose height is one eightieth of the UI height, anchored at the
		// bottom-left corner.
		UpdateLine updateLine = new UpdateLine(GameResolution.FullWidthUI, GameResolution.FullHeightUI/80f);
		updateLine.setPosition(0f, 0f);
		mainGroup.addActor(updateLine);
	}
	
	private void createBackButton(){
		BackButton backButton = new BackButton();
		mainGroup.addActor(backButton);
	}
	
	private void createBackground(){
		Group backgroundGroup = new Group();
		// Width works out to FullHeightUI*2; with FullHeightUI 1080 and FullWidthUI 1920 the group
		// is 2160 wide and sits at x = -(2160-1920)/2 = -120, centred on the screen.
		backgroundGroup.setWidth(GameResolution.FullHeightUI*24/108f*9);
		backgroundGroup.setHeight(GameResolution.FullHeightUI);
		backgroundGroup.setPosition(-(backgroundGroup.getWidth()-GameResolution.FullWidthUI)/2, 0);
		// Eight strips alternate the two sprites, each a third of the UI height wide (36/108),
		// laid edge to edge: at height 1080 each is 360 wide and together they span x 0 to 2880
		// inside the group.
		for(int i = 0; i < 8; i++){
			Image image;
			if(i % 2 == 0){
				image = new Image(Sytenor.getSkin().getSprite("levelmenu_background1"));
			}else{
				image = new Image(Sytenor.getSkin().getSprite("levelmenu_background2"));
			}
			image.setSize(GameResolution.FullHeightUI*36f/108f, GameResolution.FullHeightUI);
			image.setPosition(i*image.getWidth(), 0);
			backgroundGroup.addActor(image);
		}
		mainGroup.addActor(backgroundGroup);
	}
	
	private void createTabGroup(){
		MultiplayerTabs tab = new  MultiplayerTabs();
		tab.setPosition(0f, 0f);		
		tabGroup = new Group();
		// Pins the tab bar to the top edge; it is added to the stage after mainGroup, so it draws
		// above it and receives touches first.
		tabGroup.setPosition(0f, GameResolution.FullHeightUI - tab.getHeight());
		tabGroup.addActor(tab);
		// The tab's drag listener is attached to the enclosing group, so drags that hit anywhere
		// inside the group reach it.
		tabGroup.addListener(tab.getDragListener());
		stage.addActor(tabGroup);
	}
		
	private void createMainGroup(){
		mainGroup = new Group();
		mainGroup.setName("glavGroup");
		mainGroup.setPosition(0, 0);
		mainGroup.setSize(GameResolution.FullWidthUI, GameResolution.FullHeightUI);
		stage.addActor(mainGroup);
	}
	
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		stage.act(delta);
        stage.draw();		
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		// Replaces whatever processor was active, so this screen's stage and back-key handler get
		// input while it is shown.
		updateInputProcessor();
		// The first show sets the my-levels mode; later shows keep the current mode and only
		// refresh the MyLevelTable, which is found by name inside the slider group.
		if(isFirst){
			isFirst = false;
			multiSliderGroup.setMode(MultiSliderGroup.SliderGroupMode.MY_LEVELS);
		}else{
			((MyLevelTable) multiSliderGroup.findActor("MyLevelTable")).updateButtons();
		}		
		
		// The add-button hint appears only while the flag is false; it is then marked as shown in
		// memory and in the show_menu preferences, flushed so it lasts across restarts, and later
		// shows hide it.
		if(!hintWasShow){
			((AddButton) stage.getRoot().findActor("AddButton")).showHint();
			hintWasShow = true;
			Preferences prefs = Gdx.app.getPreferences("show_menu");
			prefs.putBoolean("multiplayer", true);
			prefs.flush();
		}else{
			((AddButton) stage.getRoot().findActor("AddButton")).hideHint();
		}
	}
	
	/**
	 * Static initializer runs at class load before any constructor, and the constructor always
	 * assigns this field from preferences.
	 */
	private static boolean hintWasShow = true;
		
	/**
	 * Only the delete menu is closed here; everything else stays on the shared stage for the next
	 * show.
	 */
	@Override
	public void hide() {
		((DeleteMenu) getStage().getRoot().findActor("DeleteMenu")).setVisible(false);
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
	}
		
	public static Stage getStage(){
		return stage;
	}
	
	private static InputMultiplexer getMultiplexerInputListener(){
		InputProcessor backGameScreenProcessor = new InputAdapter() {
		      @Override
		      public boolean keyDown(int keycode) {
		    	  // Back key: clear keyboard focus, close the delete menu, then switch to a newly
		    	  // built window screen; returning false leaves the event unconsumed.
		    	  if (keycode == Keys.BACK) {
		    		  getStage().setKeyboardFocus(null);
		    		  ((DeleteMenu) stage.getRoot().findActor("DeleteMenu")).setVisible(false);
		    		  ScreenManager.setWindowScreen();
		    		  return false;
		    		  
		    	  }
		        return false;
		      }
		    };
		// The stage comes first, so it sees each event before the back handler, and a key the
		// stage consumes never reaches it.
		InputMultiplexer multiplexer = new InputMultiplexer(stage, backGameScreenProcessor);
		return multiplexer;
	}
	
	public static void removeInputProcessor(){
		// Clears the global processor, so neither the stage nor the back handler gets input until
		// updateInputProcessor runs again.
		Gdx.input.setInputProcessor(null);
	}
	
	public static void updateInputProcessor(){		
		Gdx.input.setInputProcessor(getMultiplexerInputListener());
	}
}
