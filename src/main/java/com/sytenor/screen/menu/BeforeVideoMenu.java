/*
 * Builds an ad-offer overlay that appears over the game screen, a dimmed backdrop with a panel
 * holding two text rows, an image and "watch" / "no thanks" buttons, and keeps it in static state:
 * a shared Stage, the panel table and the menuOn flag. Constructing an instance builds the actors
 * once through show(), and this must happen before the static drawMenu() runs, since drawMenu's
 * delayed task reads tableMax. drawMenu disables the pause buttons, resets the panel above the
 * screen, routes input to the stage, sets the flag and slides the panel in. update() acts and
 * draws only while the flag is set. Every dismissal path goes through myBack, which clears the
 * flag and opens DeathMenu.
 */
package com.sytenor.screen.menu;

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
import com.badlogic.gdx.utils.Timer.Task;
import com.sytenor.Sytenor;
import com.sytenor.screen.GameScreen;
import com.sytenor.screen.camera.MyCamera;
import com.sytenor.screen.scene2d.gameobject.CellGroup;
import com.sytenor.screen.scene2d.ui.button.LevelPauseButton;
import com.sytenor.screen.scene2d.ui.button.PauseButton;
import com.sytenor.utils.AdListener;
import com.sytenor.utils.GameResolution;
import com.flurry.android.FlurryAgent;

public class BeforeVideoMenu
{
	/**
	 * Outer panel, static so the static drawMenu and toDefaultPosition can move it; assigned only
	 * in show().
	 */
	private static Table tableMax;
	/**
	 * Created at class load and shared by every instance; hide() disposes this same object.
	 */
	private static Stage stage = new Stage();
	/**
	 * Gates update(): while false nothing on the stage is acted or drawn.
	 */
	public static boolean menuOn = false;
	private Image background;
	
	public BeforeVideoMenu()
    {
        // Actors are built here, but nothing appears until drawMenu sets the flag.
        show();
    }
	
    public void resize(int width, int height)
    {
        
    }

    public void hide()
    {
        stage.dispose();
    }

    public void pause()
    {
        
    }

    public void resume()
    {
        
    }

    public void show()
    {
        new MyCamera(stage);
        
        // Full-screen dim backdrop; a click anywhere outside the buttons reaches it and dismisses
        // the menu.
        background = new Image(Sytenor.getSkin().getSprite("black_66"));
		background.setPosition(0, 0);
		background.setSize(GameResolution.FullWidthUI, GameResolution.FullHeightUI);
		stage.addActor(background);
		background.addListener(new ClickListener()
	    {
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				myBack();
			}
			
		});
    	
        tableMax = new Table();
        Table tableMin = new Table();
        
        // Panel is 1100 + 4·BorderSize wide and 400 + 4·BorderSize high, e.g. BorderSize 10 gives
        // 1140×440.
        tableMax.setSize(1100+GameResolution.BorderSize*4, 400+GameResolution.BorderSize*4);
        // Starts at y = FullHeight, just above the visible area, which is where drawMenu slides it
        // down from.
        tableMax.setPosition((GameResolution.FullWidth - tableMax.getWidth()) / 2, GameResolution.FullHeight);
        tableMax.align(Align.center);
        
        // This local hides the field; the white image fills the panel, and the inner tables are
        // 4·BorderSize narrower, so it shows as a frame around them.
        Image background = new Image(Sytenor.getSkin().getSprite("white"));
		background.setSize(tableMax.getWidth(), tableMax.getHeight());
		background.setPosition(tableMax.getWidth()/2, tableMax.getHeight()/2, Align.center);
		tableMax.addActor(background);
    	
    	tableMin.setSize(tableMax.getWidth()-GameResolution.BorderSize*4, 300);
        tableMin.setBackground(Sytenor.getSkin().getDrawable("red"));
        tableMin.align(Align.top);
        
        // Added as a free actor rather than a cell, so it keeps its absolute position at y 37, and
        // it goes in before the labels so it draws beneath them.
        Image rowImage = new Image(Sytenor.getSkin().getSprite("blue"));
        rowImage.setSize(tableMin.getWidth(), 100);
        rowImage.setPosition(0, 37);
		tableMin.addActor(rowImage);
        
        
        MyTextLabel firstLabel = new MyTextLabel(Sytenor.getLanguageController().getString("before_video1"), 900, 1.8f);
        tableMin.add(firstLabel).width(firstLabel.getWidth()).height(firstLabel.getHeight()).padTop(22).row();
        tableMin.row();
        MyTextLabel secondLabel = new MyTextLabel(Sytenor.getLanguageController().getString("before_video2"), 800, 2.4f);
        tableMin.add(secondLabel).width(secondLabel.getWidth()).height(secondLabel.getHeight()).padTop(45).row();
        
        
        
        // Cells get explicit sizes so the table layout keeps the 300-high content block and the
        // 100-high button row, stacking to the 400 base height.
        tableMax.add(tableMin).width(tableMin.getWidth()).height(tableMin.getHeight());

        Table tableBottom = createTableBottom();
        tableMax.row();
        tableMax.add(tableBottom).width(tableBottom.getWidth()).height(tableBottom.getHeight());
        
        Image tempImage = new Image(Sytenor.getSkin().getSprite("nichosi"));
        // Scales the image to a height of 140 while keeping its aspect ratio, e.g. a 200×100
        // sprite becomes 280×140.
        tempImage.setSize(tempImage.getWidth()/tempImage.getHeight() * 140, 140);
        tempImage.setPosition(850, 37);
		// Added after the cells, so it draws above the labels and the blue strip.
		tableMin.addActor(tempImage);
        
        stage.addActor(tableMax);
    }
    
    /**
     * Reads tableMax's width, so it may only run after show() has sized the panel.
     */
    private Table createTableBottom()
    {
    	Table tableBottom = new Table();
    	
    	
    	tableBottom.setSize(tableMax.getWidth()-GameResolution.BorderSize*4, 100);
    	tableBottom.align(Align.top);
    	
    	// Each button is half the row width, so the two buttons fill the row.
    	MyTextButton watchButton = new MyTextButton(Sytenor.getLanguageController().getString("watch"), tableBottom.getWidth()/2, tableBottom.getHeight(), 1.8f,"yellow");
    	tableBottom.add(watchButton).width(watchButton.getWidth()).height(watchButton.getHeight());
    	
    	watchButton.addListener(new ClickListener()
        {
            @Override
            public void clicked (InputEvent event, float x, float y)
            {
            	Sytenor.playSound("menu_sound");
            	// Online, it requests the ad and leaves the menu showing. Offline, the first
            	// attempt (noConnectCount 0) takes the no-connection ad path and later ones show
            	// the network prompt, and both offline cases hide this menu. The click is logged
            	// either way.
            	if (Sytenor.getActionResolver().isNetworkConnected())
				{
		        	Sytenor.getActionResolver().mainShowAd();
				} else
				{
					if (AdListener.noConnectCount == 0)
					{
						Sytenor.getActionResolver().noConnectionShowAd();
					} else
					{
						PleaseSetNetwork.drawMenu();
					}
					setFlag(false);
				}
            	FlurryAgent.logEvent("ad_has_been_clicked");
            }
        });
    	
    	MyTextButton noThanksButton = new MyTextButton(Sytenor.getLanguageController().getString("no thanks"), tableBottom.getWidth()/2, tableBottom.getHeight(), 1.8f, "dark_blue");
    	tableBottom.add(noThanksButton).width(noThanksButton.getWidth()).height(noThanksButton.getHeight());
    	
    	noThanksButton.addListener(new ClickListener()
        {
            @Override
            public void clicked (InputEvent event, float x, float y)
            {
            	myBack();
            }
        });
    	
		return tableBottom;
    }
    
    public void update (float deltaTime)
    {
    	// Because act() is also skipped while hidden, the panel's slide action only advances while
    	// the menu is on.
    	if(getFlag())
        {
    		stage.act(deltaTime);
    		stage.draw();
        }
    }
    
    public static void drawMenu()
    {
        ((PauseButton)GameScreen.getStage().getRoot().findActor("PauseButton")).setDisabled(true);
        ((LevelPauseButton)GameScreen.getStage().getRoot().findActor("LevelPauseButton")).setDisabled(true);
    	
        // Everything that reveals the menu waits 1.5 seconds; only the pause buttons are disabled
        // at once.
        Timer.schedule(new Task()
        {
			@Override
			public void run()
			{	
				Sytenor.playSound("pause_sound");
		        // Drops any slide still running, so a second show restarts from above the screen
		        // instead of finishing the old move.
		        tableMax.clearActions();
	        	toDefaultPosition();
	        	// Replaces the current input processor, so game input stops until another screen
	        	// sets its own.
	        	updateInputProcessor();
		        setFlag(true);
		        ((CellGroup)GameScreen.getStage().getRoot().findActor("CellGroup")).setVisibleElements(false);
		        
		        // Moves the panel to the screen centre over 2 seconds with an elastic overshoot.
		        MoveToAction action = new MoveToAction();
	        	action.setDuration(2);
	        	action.setInterpolation(Interpolation.elasticOut);
	        	action.setX((GameResolution.FullWidth - tableMax.getWidth()) / 2);
	        	action.setY((GameResolution.FullHeight - tableMax.getHeight()) / 2);
	        	tableMax.addAction(action);
			}
        	
        }, 1.5f);
    }
    
    public void dispose()
    {
    	// Removes the actors but keeps the stage alive, unlike hide().
    	stage.clear();
    }
    
    public boolean getFlag()
    {
    	return menuOn;
    }
    
    public static void setFlag(boolean flag)
    {
    	menuOn = flag;
    }

    private static void toDefaultPosition()
    {
    	tableMax.setPosition((GameResolution.FullWidth - tableMax.getWidth()) / 2, GameResolution.FullHeight);
    }
    
    private static InputMultiplexer getMultiplexerInputListener()
    {
    	// Back and Menu keys dismiss the menu like the "no thanks" button; returning false leaves
    	// the key event unconsumed.
    	InputProcessor backGameScreenProcessor = new InputAdapter(){
        	@Override
        	public boolean keyDown (int keycode) {
        		if (keycode == Keys.BACK || keycode == Keys.MENU)
        		{
        			myBack();
		       	}
        		return false;
        	}
        };
        // The stage comes first, so UI actors see each event before the key handler.
        InputMultiplexer multiplexer = new InputMultiplexer(stage ,backGameScreenProcessor );
        return multiplexer;
    }
    
    public static void updateInputProcessor()
    {
    	Gdx.input.setInputProcessor(getMultiplexerInputListener());
    }
    
    /**
     * Shared exit for the backdrop, the "no thanks" button and the Back/Menu keys; it re-enables
     * neither the pause buttons nor the cell group itself.
     */
    public static void myBack()
    {
    	Sytenor.playSound("menu_sound");
        setFlag(false);
        DeathMenu.drawMenu();
    }
}
