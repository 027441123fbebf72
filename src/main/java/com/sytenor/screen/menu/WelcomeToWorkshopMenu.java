/*
 * Shows a popup panel over the game screen that introduces the workshop. The static drawMenu
 * disables the two pause buttons, then after a 1.5 second delay resets the panel above the top
 * edge, routes input to this popup's stage, sets the shared menuOn flag, hides the cell group's
 * elements and slides the panel to the centre. update draws the stage only while menuOn is set.
 * The forward button stores a preference and opens the multiplayer screen, while the later button,
 * a click on the background image or the Back or Menu key clears the flag and calls
 * WinMenu.drawMenu.
 */
package com.sytenor.screen.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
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
import com.sytenor.screen.ScreenManager;
import com.sytenor.screen.camera.MyCamera;
import com.sytenor.screen.scene2d.gameobject.CellGroup;
import com.sytenor.screen.scene2d.ui.button.LevelPauseButton;
import com.sytenor.screen.scene2d.ui.button.PauseButton;
import com.sytenor.utils.GameResolution;

public class WelcomeToWorkshopMenu
{

    /**
     * Static because the static drawMenu and toDefaultPosition animate it, so the panel is shared
     * by every instance and each new instance replaces it.
     */
    private static Table tableMax;
    /**
     * Created once when the class loads and shared by all instances; hide disposes this same
     * stage.
     */
    private static Stage stage = new Stage();
    /**
     * Shared visibility switch: update draws only while it is true, drawMenu's task sets it, and
     * forward or myBack clear it.
     */
    public static boolean menuOn = false;
    private Image background;
    private Table tableBottom;
    private Table tableMiddle;


    public WelcomeToWorkshopMenu()
    {
        // The layout is built at construction, so the panel exists before drawMenu is called.
        show();
    }

    public void resize( int width, int height )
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
        
        @SuppressWarnings( "unused" )
        MyCamera myCamera = new MyCamera( stage );


        // The background is added first so it is drawn beneath the panel; the panel must exist
        // before the two rows because both take their width from it.
        createBackground();
        createTableMax();
        createTableMiddle();
        createTableBottom();
    }

    private void createTableBottom()
    {
        tableBottom = new Table();
        // The panel is 1100 plus four borders wide, so this row is exactly 1100 by 100 and each of
        // its two buttons is 550 by 100.
        tableBottom.setSize( tableMax.getWidth() - GameResolution.BorderSize * 4, 100 );
        tableBottom.align( Align.center );

        createTableBottomLeft();
        createTableBottomRight();

        tableMax.add( tableBottom ).width( tableBottom.getWidth() ).height( tableBottom.getHeight() );
    }

    private void createTableBottomLeft()
    {
        MyTextButton forwardButton = new MyTextButton( Sytenor.getLanguageController().getString( "forward" ), tableBottom.getWidth() / 2, tableBottom.getHeight(), "yellow" );
        tableBottom.add( forwardButton ).width( forwardButton.getWidth() ).height( forwardButton.getHeight() );

        forwardButton.addListener( new ClickListener()
        {
            @Override
            public void clicked( InputEvent event, float x, float y )
            {
                Sytenor.playSound( "menu_sound" );
                // The flag is cleared before the screen switch so update stops drawing the popup,
                // and the saved preference records that the workshop popup was accepted.
                setFlag( false );
                savePref();
                ScreenManager.setMultiplayerScreen(); 
            }
        } );
    }

    private void createTableBottomRight()
    {
        MyTextButton laterButton = new MyTextButton( Sytenor.getLanguageController().getString( "later" ), tableBottom.getWidth() / 2, tableBottom.getHeight(), "dark_blue" );
        tableBottom.add( laterButton ).width( laterButton.getWidth() ).height( laterButton.getHeight() );

        laterButton.addListener( new ClickListener()
        {
            @Override
            public void clicked( InputEvent event, float x, float y )
            {
                myBack();
            }
        } );
    }

    private void createTableMiddle()
    {
        tableMiddle = new Table();
        tableMiddle.setBackground( Sytenor.getSkin().getDrawable( "red" ) );
        // 400 here plus the 100 of the bottom row fills the 500 of the panel's inner height; row()
        // places the bottom row below this one.
        tableMiddle.setSize( tableMax.getWidth() - GameResolution.BorderSize * 4, 400 );
        tableMiddle.align( Align.center );

        createTableMiddleLeft();
        createTableMiddleRight();

        tableMax.add( tableMiddle ).width( tableMiddle.getWidth() ).height( tableMiddle.getHeight() ).row();
    }

    private void createTableMiddleRight()
    {
        Table tempTable = new Table();
        tempTable.setSize( tableMiddle.getWidth() / 2, tableMiddle.getHeight() );
        tempTable.align( Align.center );

        Image tempImage = new Image( Sytenor.getSkin().getSprite( "workshop_screen" ) );
        // The image is scaled to 7/8 of the half-width while keeping its aspect ratio; the ratio
        // is read before setSize, so it comes from the sprite's own size, e.g. a half-width of 550
        // gives a width of 481.25.
        tempImage.setSize( tempTable.getWidth() * 7 / 8, tempImage.getHeight() / tempImage.getWidth() * tempTable.getWidth() * 7 / 8 );
        tempTable.add( tempImage ).width( tempImage.getWidth() ).height( tempImage.getHeight() );

        tableMiddle.add( tempTable ).width( tempTable.getWidth() ).height( tempTable.getHeight() );
    }

    private void createTableMiddleLeft()
    {
        Table tempTable = new Table();
        tempTable.setSize( tableMiddle.getWidth() / 2, tableMiddle.getHeight() );
        tempTable.align( Align.center );

        MyTextLabel firstLabel = new MyTextLabel( Sytenor.getLanguageController().getString( "welcome_to_workshop_1" ), tempTable.getWidth(), 1.8f );
        // The 50 pixel pad separates the two texts, and row() stacks the second label under the
        // first.
        tempTable.add( firstLabel ).width( firstLabel.getWidth() ).height( firstLabel.getHeight() ).padBottom( 50 ).row();

        MyTextLabel secondLabel = new MyTextLabel( Sytenor.getLanguageController().getString( "welcome_to_workshop_2" ), tempTable.getWidth(), 1.8f );
        tempTable.add( secondLabel ).width( secondLabel.getWidth() ).height( secondLabel.getHeight() );

        tableMiddle.add( tempTable ).width( tempTable.getWidth() ).height( tempTable.getHeight() );
    }

    private void createBackground()
    {
        background = new Image( Sytenor.getSkin().getSprite( "black_66" ) );
        background.setPosition( 0, 0 );
        // Covers the whole UI area, so a click anywhere outside the panel's buttons can reach this
        // listener.
        background.setSize( GameResolution.FullWidthUI, GameResolution.FullHeightUI );
        stage.addActor( background );

        background.addListener( new ClickListener()
        {
            @Override
            public void clicked( InputEvent event, float x, float y )
            {
                myBack();
            }
        } );
    }

    private void createTableMax()
    {
        tableMax = new Table();
        tableMax.setBackground( Sytenor.getSkin().getDrawable( "white" ) );
        tableMax.setSize( 1100 + GameResolution.BorderSize * 4, 500 + GameResolution.BorderSize * 4 );
        // The panel starts centred horizontally with its bottom at the top edge, out of view until
        // drawMenu slides it in.
        tableMax.setPosition( ( GameResolution.FullWidth - tableMax.getWidth() ) / 2, GameResolution.FullHeight );
        // Children are aligned to the top and start two border widths below the panel's top edge.
        tableMax.align( Align.top ).padTop( GameResolution.BorderSize * 2 );

        stage.addActor( tableMax );
    }

    public void update( float deltaTime )
    {
        if ( getFlag() )
        {
            // The stage is advanced before drawing so running move actions update the panel's
            // position in the same frame.
            stage.act( deltaTime );
            stage.draw();

        }
    }

    /**
     * The pause buttons are disabled at once, while the popup itself appears only when the delayed
     * task runs; the casts expect actors with these names on the game stage.
     */
    public static void drawMenu()
    {
        ( (PauseButton)( GameScreen.getStage() ).getRoot().findActor( "PauseButton" ) ).setDisabled( true );
        ( (LevelPauseButton)( GameScreen.getStage() ).getRoot().findActor( "LevelPauseButton" ) ).setDisabled( true );

        Timer.schedule( new Task()
        {
            @Override
            public void run()
            {

                Sytenor.playSound( "pause_sound" );
                // Clearing earlier actions and resetting to the top edge makes every call start
                // the slide from the same place instead of stacking moves.
                tableMax.clearActions();
                toDefaultPosition();
                // After this the game screen no longer receives input; only this stage and the key
                // handler do.
                updateInputProcessor();

                setFlag( true );
                ( (CellGroup)( GameScreen.getStage().getRoot().findActor( "CellGroup" ) ) ).setVisibleElements( false );

                MoveToAction action = new MoveToAction();
                action.setDuration( 2 );
                action.setInterpolation( Interpolation.elasticOut );
                action.setX( ( GameResolution.FullWidth - tableMax.getWidth() ) / 2 );
                // Target is the screen centre, reached over 2 seconds with an elastic overshoot.
                action.setY( ( GameResolution.FullHeight - tableMax.getHeight() ) / 2 );

                tableMax.addAction( action );
            }
        }, 1.5f );

    }

    public void dispose()
    {
        // Removes the actors but keeps the shared stage; hide is what disposes it.
        stage.clear();
    }

    public boolean getFlag()
    {
        return menuOn;
    }

    public static void setFlag( boolean flag )
    {
        menuOn = flag;
    }

    private static void toDefaultPosition()
    {
        tableMax.setPosition( ( GameResolution.FullWidth - tableMax.getWidth() ) / 2, GameResolution.FullHeight );
    }

    private static InputMultiplexer getMultiplexerInputListener()
    {
        InputProcessor backGameScreenProcessor = new InputAdapter()
        {
            @Override
            public boolean keyDown( int keycode )
            {
                // Returning false leaves the key unconsumed; as the second processor it only sees
                // keys the stage did not handle.
                if ( keycode == Keys.BACK || keycode == Keys.MENU )
                {
                    myBack();
                }

                return false;
            }
        };

        // Order matters: the stage gets each event first, the key handler second.
        InputMultiplexer multiplexer = new InputMultiplexer( stage, backGameScreenProcessor );
        return multiplexer;
    }

    public static void updateInputProcessor()
    {
        Gdx.input.setInputProcessor( getMultiplexerInputListener() );
    }

    public static void myBack()
    {
        Sytenor.playSound( "menu_sound" );
        setFlag( false );
        // Does not restore the pause buttons or input here; control passes to WinMenu.drawMenu.
        WinMenu.drawMenu();
    }
    
    private void savePref(){
        // Stores true under "workshop" in the "show_menu" preferences; flush writes it to storage.
        Preferences prefs = Gdx.app.getPreferences( "show_menu" );
        prefs.putBoolean( "workshop", true );
        prefs.flush();
    }
}
