/*
 * Builds and runs the main menu: a wide tiled background group holding the single- and multiplayer
 * buttons, corner buttons for sound, music, two social pages and purchases, and overlays for
 * connection errors, failed purchases and a progress line. The Stage sits in a static field, so
 * the static request methods and the network runnables reach the current menu through getStage()
 * and find actors by name. Multiplayer sign-in is a chain: isNewUserRequest asks the server about
 * the player id, and the reply either yields a player id or leads to sendAddUserRequest.
 */
package com.sytenor.screen;

import static com.sytenor.utils.GameResolution.FullHeightUI;
import static com.sytenor.utils.GameResolution.FullWidthUI;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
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
import com.sytenor.screen.menu.CheckConnectionMenu;
import com.sytenor.screen.menu.FailBuy;
import com.sytenor.screen.multiplayerscreen.UpdateLine;
import com.sytenor.screen.windowscreen.BuyButton;
import com.sytenor.screen.windowscreen.FbButton;
import com.sytenor.screen.windowscreen.MultiButton;
import com.sytenor.screen.windowscreen.MusicButton;
import com.sytenor.screen.windowscreen.SingleButton;
import com.sytenor.screen.windowscreen.SoundButton;
import com.sytenor.screen.windowscreen.VkButton;
import com.sytenor.utils.PostRequests;
import com.sytenor.utils.StringFunctions;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;

public class WindowScreen implements Screen {

    /**
     * Replaced on every construction, so getStage() always returns the stage of the most recently
     * built WindowScreen; the stage it replaces is disposed.
     */
    private static Stage stage;
    private UICamera myCamera;
    private Group mainGroup;
    private SoundButton soundButton;
    private MusicButton musicButton;
    private FbButton fbButton;
    private VkButton vkButton;

    public WindowScreen() {
        // The previous stage is disposed before being replaced, so only one menu stage is live at
        // a time.
        if (stage != null) stage.dispose();
        stage = new Stage();
        myCamera = new UICamera(stage);
        mainGroup = new Group();
        mainGroup.setSize(FullWidthUI, FullHeightUI);
        // Eight background strips alternate between two sprites, with even indices using the
        // first; each is a third of the UI height wide (360/1080) and laid edge to edge.
        for (int i = 0; i < 8; i++) {
            Image image;
            if (i % 2 == 0) {
                image = new Image(Sytenor.getSkin().getSprite("levelmenu_background1"));
            } else {
                image = new Image(Sytenor.getSkin().getSprite("levelmenu_background2"));
            }
            image.setSize(FullHeightUI * 360f / 1080f, FullHeightUI);
            image.setPosition(i * image.getWidth(), 0);
            mainGroup.addActor(image);
        }

        // 24/108*9 equals 2, so the group is twice the UI height wide and ten times as tall; with
        // FullHeightUI 1080 and FullWidthUI 1920 it is 2160 wide and shifted left by (2160-1920)/2
        // = 120, which centres it.
        mainGroup.setWidth(FullHeightUI * 24f/108f * 9f);
        mainGroup.setHeight(FullHeightUI * 10f);
        mainGroup.setPosition(-(mainGroup.getWidth() - FullWidthUI) / 2, 0);

        SingleButton singleButton = new SingleButton();
        // These buttons are positioned in the background group's coordinates, so they move with
        // the group's offset rather than with the screen.
        singleButton.setPosition(300,400);
        mainGroup.addActor(singleButton);

        MultiButton multiButton = new MultiButton();
        multiButton.setPosition(1000,400);
        mainGroup.addActor(multiButton);

        soundButton = new SoundButton();
        // Sound sits one button width left of music, so the two share the top-right corner.
        soundButton.setPosition(FullWidthUI - soundButton.getWidth() * 2,
                FullHeightUI - soundButton.getHeight());

        musicButton = new MusicButton();
        musicButton.setPosition(FullWidthUI - musicButton.getWidth(),
                FullHeightUI - musicButton.getHeight());

        fbButton = new FbButton();
        fbButton.setPosition(0,0);
        // Opens the social page only when online; the analytics event is guarded by a flag in the
        // statistics preferences and flushed at once, so it is logged at most once while that flag
        // stays stored.
        fbButton.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y){
                Sytenor.playSound("menu_sound");
                // Offline, the connection-check menu on the current stage is shown instead.
                if (Sytenor.getActionResolver().isNetworkConnected()) {
                    Sytenor.getActionResolver().openURI("http://www.facebook.com/examplegamepage/");
                    Preferences prefs = Gdx.app.getPreferences("statistics");
                    boolean isSend = prefs.getBoolean("isFbSend", false);
                    if (!isSend) {
                        FlurryAgent.logEvent("enter_in_fb");
                        Sytenor.getActionResolver().getTracker().send(new HitBuilders.EventBuilder()
                                .setCategory("social_events")
                                .setAction("enter_in_fb")
                                .build());
                        prefs.putBoolean("isFbSend", true);
                        prefs.flush();
                    }
                } else {
                    ((CheckConnectionMenu)getStage().getRoot().findActor
                            ("CheckConnectionMenu")).drawMenu();
                }
            }
        });

        vkButton = new VkButton();
        vkButton.setPosition(fbButton.getWidth(),0);
        // Same flow as the first social button, with its own preference flag and event name.
        vkButton.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y){
                Sytenor.playSound("menu_sound");
                if (Sytenor.getActionResolver().isNetworkConnected()) {
                    Sytenor.getActionResolver().openURI("https://vk.com/example_game_page");
                    Preferences prefs = Gdx.app.getPreferences("statistics");
                    boolean isSend = prefs.getBoolean("isVkSend", false);
                    if (!isSend) {
                        FlurryAgent.logEvent("enter_in_vk");
                        Sytenor.getActionResolver().getTracker().send(new HitBuilders.EventBuilder()
                                .setCategory("social_events")
                                .setAction("enter_in_vk")
                                .build());
                        prefs.putBoolean("isVkSend", true);
                        prefs.flush();
                    }
                } else {
                    ((CheckConnectionMenu)getStage().getRoot().findActor
                            ("CheckConnectionMenu")).drawMenu();
                }
            }
        });

        // Actors are added in draw order: later ones are drawn above and receive touches first, so
        // the overlays added last cover the menu.
        stage.addActor(mainGroup);

        BuyButton buyButton = new BuyButton();
        buyButton.setPosition(FullWidthUI - buyButton.getWidth(), 0);
        Preferences level_prefs = Gdx.app.getPreferences("Save data");
        // Hidden once levels are bought or while the saved resultLevel is below 15; for example,
        // resultLevel 14 hides it and 15 shows it if nothing is bought.
        if (StringFunctions.isBuyLevels() || level_prefs.getInteger("resultLevel", 0) < 15) {
            buyButton.setVisible(false);
        }
        stage.addActor(buyButton);
        stage.addActor(musicButton);
        stage.addActor(soundButton);
        stage.addActor(fbButton);
        stage.addActor(vkButton);
        CheckConnectionMenu checkConnectionMenu = new CheckConnectionMenu();
        stage.addActor(checkConnectionMenu);
        FailBuy failBuy = new FailBuy();
        stage.addActor(failBuy);
        // A progress line along the bottom edge, one eightieth of the UI height tall; the network
        // runnables look it up by the name UpdateLine to stop it.
        UpdateLine updateLine = new UpdateLine(FullWidthUI, FullHeightUI / 80f);
        updateLine.setPosition(0, 0);
        stage.addActor(updateLine);

        if(Gdx.app.getType() == Application.ApplicationType.Android) {
            Sytenor.getActionResolver().statisticsMarketName();
        }
    }

    @Override
    public void render(float delta) {
        // Clears to opaque black each frame, then runs actor actions for delta before drawing so
        // the frame shows this step's updates.
        Gdx.gl.glClearColor(0f,0f,0f,1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act(delta);
        stage.draw();
    }

    /**
     * Acts only while the multiplayer button is waiting and clears that flag first, so repeated
     * calls send one request. On Android it takes the platform player id and stores the player
     * name if none is saved; elsewhere a fixed id string is sent.
     */
    public static void isNewUserRequest(){
        if (MultiButton.isWait()) {
            ((MultiButton)getStage().getRoot().findActor("MultiButton")).setWait(false);
            String google_id;
            if (Gdx.app.getType() == Application.ApplicationType.Android) {
                google_id = Sytenor.getActionResolver().getPlayerId();
                Preferences name = Gdx.app.getPreferences("name");
                if(name.getString("name","").equals("")) {
                    name.putString("name", Sytenor.getActionResolver().getPlayerName());
                    name.flush();
                }
            } else {
                google_id = "1234";
            }
            Gdx.net.sendHttpRequest(PostRequests.createCheckGoogleIdRequest(google_id),
                    new GoogleIdCheckListener());
        }
    }

    /**
     * Called from the id-check reply when the server reports the id unknown; AddUserListener's
     * reply stores the returned number as the multiplayer player id.
     */
    public static void sendAddUserRequest(){
        String google_id;
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            google_id = Sytenor.getActionResolver().getPlayerId();
        } else {
            google_id = "1234";
        }
        String name = "";
        // joins the words of the player name in reverse order, without separators
        String[] words = Sytenor.getActionResolver().getPlayerName().split(String.valueOf(' '));
        // For the name "A B C" the loop builds "CBA"; runs of spaces give empty words that add
        // nothing, and trim strips other leading or trailing whitespace such as tabs.
        for(int i = words.length - 1; i >= 0; i--){
            name += words[i];
        }
        name = name.trim();
        Gdx.net.sendHttpRequest(PostRequests.createAddUserRequest(
                google_id, name, PostRequests.ANDROID), new AddUserListener());
    }

    /**
     * Null until the first WindowScreen is built.
     */
    public static Stage getStage() {
        return stage;
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
        // Each time the menu is shown it takes input back, refreshes the sound button and
        // re-enables both mode buttons, found by actor name.
        setInputProcessor();
        soundButton.changeMode();
        ((SingleButton)stage.getRoot().findActor("SingleButton")).setDisabled(false);
        ((MultiButton)stage.getRoot().findActor("MultiButton")).setDisabled(false);
    }

    /**
     * With a null processor, touches reach no stage until setInputProcessor is called again.
     */
    public static void removeInputProcessor() {
         Gdx.input.setInputProcessor(null);
     }

     /**
      * Routes input to the static stage, which belongs to the newest WindowScreen rather than to
      * the instance calling it.
      */
     public static void setInputProcessor() {
         Gdx.input.setInputProcessor(stage);
     }

    @Override
    public void hide() {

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
}
