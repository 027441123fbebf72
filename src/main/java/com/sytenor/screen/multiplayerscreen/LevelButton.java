/*
 * Builds one 1200×200 row of a level list and, through playLevel or editLevel, downloads that
 * level's content and opens the game or editor screen. The constructor lays out the cells from the
 * given strings. On Android it then calls loadAvatar, which draws an avatar over the left yellow
 * square: either a cached one from the shared MyTextureAtlas, or the player's icon fetched through
 * Google Play Games and an HTTP download, which is then cached by googleId. The network callbacks
 * run off the render thread, so every change to actors or screens is posted with
 * Gdx.app.postRunnable. The subclass shown attaches the listener to playButton that calls
 * playLevel.
 */
package com.sytenor.screen.multiplayerscreen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sytenor.Sytenor;
import com.sytenor.level.Level;
import com.sytenor.screen.MultiplayerScreen;
import com.sytenor.screen.ScreenManager;
import com.sytenor.screen.WindowScreen;
import com.sytenor.screen.menu.CheckConnectionMenu;
import com.sytenor.utils.GameResolution;
import com.sytenor.utils.MyTextureAtlas;
import com.sytenor.utils.PostRequests;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Players;

public class LevelButton extends Button {

    /**
     * Full author name as passed to the constructor; the shortened copy is only displayed, while
     * this value is handed to each Level that is opened.
     */
    String userName = "";

    /**
     * Parsed from level_id; it names the row and selects which content is downloaded.
     */
    protected int levelId;
    /**
     * Created here without a listener; the subclass decides what a click does.
     */
    protected MultiPlayButton playButton;


    public LevelButton(String level_id, String levelDate, String userName, String playCount, String averageRating, String googleId) {

        super(new ButtonStyle());

        this.userName = userName;

        // The row is a left 200×200 avatar square followed by two bands of cells: a lower band at
        // y 0 and an upper band at GameResolution.CellHeight.
        setHeight(200);
        setWidth(1200);
        setPosition(0, 0);

        // Integer.valueOf throws NumberFormatException for a non-numeric id, so no row is built
        // for such input.
        levelId = Integer.valueOf(level_id);

        // The name makes the row findable through findActor, e.g. "LevelButton42" for id 42.
        setName("LevelButton" + levelId);

        // Placeholder square; loadAvatar adds its image on top and leaves this square showing when
        // no avatar is loaded.
        Image bg = new Image(Sytenor.getSkin().getSprite("yellow"));
        bg.setSize(200, 200);
        bg.setPosition(0, 0);
        addActor(bg);


        MultiLevelButtonString myDate = new MultiLevelButtonString(levelDate, "orange", 200);
        myDate.setPosition(200, GameResolution.CellHeight);
        addActor(myDate);

        // Only the displayed copy is shortened: names longer than 10 characters keep their first 8
        // plus "...", so "abcdefghijkl" is shown as "abcdefgh...".
        userName = userName.length() > 10 ? userName.substring(0, 8) + "..." : userName;

        MultiLevelButtonString myUser = new MultiLevelButtonString(userName, "dark_blue", 400);
        myUser.setPosition(200, 0);
        addActor(myUser);

        // averageRating is parsed as a float and decides how much of the star row stays uncovered.
        MultiLevelButtonStars myRating = new MultiLevelButtonStars(Float.parseFloat(averageRating), "yellow", 400);
        myRating.setPosition(600, 0);
        addActor(myRating);

        // Integer division with MathUtils.floor gives 2,500,000 → "2m+" and 15,300 → "15k+";
        // counts below 10,000 are shown unchanged.
        if (Integer.parseInt(playCount) >= 1000000) {
            playCount = MathUtils.floor(Integer.parseInt(playCount) / 1000000) + "m+";
        } else if (Integer.parseInt(playCount) >= 10000) {
            playCount = MathUtils.floor(Integer.parseInt(playCount) / 1000) + "k+";
        }

        MultiLevelButtonString myCount = new MultiLevelButtonString(playCount, "orange", 200);
        myCount.setPosition(1000, 0);
        addActor(myCount);


        // The play button takes the right end of the upper band, 100 wide.
        playButton = new MultiPlayButton(100);
        playButton.setPosition(1100, GameResolution.CellHeight);
        addActor(playButton);

        // Avatars come from Google Play Games, so they are only requested on Android.
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            loadAvatar(googleId);
        }
    }


    protected void editLevel() {
        // Clearing the input processor blocks further taps while the download is pending.
        Gdx.input.setInputProcessor(null);

        ((UpdateLine) MultiplayerScreen.getStage().getRoot().findActor("UpdateLine")).start();

        // The same content request as playLevel; only the screen opened on success differs.
        Net.HttpRequest httpGet = PostRequests.createGetLevelContentRequest(levelId);


        // These callbacks arrive off the render thread, so each screen change below is posted with
        // postRunnable.
        Gdx.net.sendHttpRequest(httpGet, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                final String result = httpResponse.getResultAsString();
                // Only a non-empty body with status OK leads to a screen change; anything else is
                // handled as a failed request.
                if (!result.equals("") && httpResponse.getStatus().getStatusCode() == HttpStatus.SC_OK) {
                    Gdx.app.postRunnable(new Runnable() { //post update event to next Render
                        @Override
                        public void run() {
                            ((UpdateLine) MultiplayerScreen.getStage().getRoot().findActor("UpdateLine")).stop();
                            // The editor gets the raw content, the id and the full author name.
                            ScreenManager.setEditorScreen(new Level(result, levelId, userName));
                        }
                    });
                } else {
                    failed(null);
                }
            }

            @Override
            public void failed(Throwable t) {
                // The failure path stops the progress line, switches to the window screen and
                // shows the connection-check menu, found there by name.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        ((UpdateLine) MultiplayerScreen.getStage().getRoot().findActor("UpdateLine")).stop();
                        ScreenManager.setWindowScreen();
                        ((CheckConnectionMenu) WindowScreen.getStage().getRoot().findActor("CheckConnectionMenu")).drawMenu();
                    }
                });
            }

            // A cancelled request is handled as a failed one.
            @Override
            public void cancelled() {
                failed(null);
            }

        });
    }

    /**
     * Same flow as editLevel, but it opens the game screen; rated and actor are passed unchanged
     * into the Level, and the caller passes the clicked row as actor.
     */
    protected void playLevel(final int rated, final Actor actor) {

        Gdx.input.setInputProcessor(null);

        ((UpdateLine) MultiplayerScreen.getStage().getRoot().findActor("UpdateLine")).start();

        Net.HttpRequest httpGet = PostRequests.createGetLevelContentRequest(levelId);


        Gdx.net.sendHttpRequest(httpGet, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                final String result = httpResponse.getResultAsString();
                if (!result.equals("") && httpResponse.getStatus().getStatusCode() == HttpStatus.SC_OK) {
                    Gdx.app.postRunnable(new Runnable() { //post update event to next Render
                        @Override
                        public void run() {
                            ((UpdateLine) MultiplayerScreen.getStage().getRoot().findActor("UpdateLine")).stop();
                            ScreenManager.setGameScreen(new Level(result, levelId, userName, rated, actor));
                        }
                    });
                } else {
                    failed(null);
                }
            }

            @Override
            public void failed(Throwable t) {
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
                failed(null);
            }

        });
    }

    /**
     * Draws the author's avatar over the yellow square; googleIds shorter than 15 characters are
     * skipped, leaving the square.
     */
    private void loadAvatar(final String googleId) {

        if (googleId.length() >= 15 && Gdx.app.getType() == Application.ApplicationType.Android) {
            if (isAvatarCached(googleId)) {

                // Cached path: the atlas region is used directly, with linear filtering so it
                // scales smoothly to 200×200.
                TextureRegion texreg = MyTextureAtlas.getTextureAtlas().findRegion(googleId);
                texreg.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                Image image = new Image(texreg);
                image.setSize(200, 200);
                image.setPosition(0, 0);
                addActor(image);


            } else {


                // Uncached path: asks Google Play Games for the player, and the result callback
                // posts its work to the render thread.
                Games.Players.loadPlayer(Sytenor.getActionResolver().getGameHelper().getApiClient(), googleId).setResultCallback(new ResultCallback<Players.LoadPlayersResult>() {
                    @Override
                    public void onResult(final Players.LoadPlayersResult result) {
                        Gdx.app.postRunnable(new Runnable() { //post update event to next Render
                            @Override
                            public void run() {

                                // A load that found no player (no connection, an unknown id)
                                // leaves the yellow square in place.
                                if (result.getPlayers().getCount() == 0) {
                                    result.getPlayers().release();
                                    return;
                                }
                                // Only the first player's icon URL is read; the player buffer is
                                // released right after.
                                String url = result.getPlayers().get(0).getIconImageUrl();
                                result.getPlayers().release();

                                if (url == null) {

                                    // A player without an icon URL gets the default mob sprite.
                                    Image image = new Image(Sytenor.getSkin().getSprite("mob_simple_big"));
                                    image.setSize(200, 200);
                                    image.setPosition(0, 0);
                                    addActor(image);

                                } else {
                                    Net.HttpRequest httpGet = new Net.HttpRequest(Net.HttpMethods.GET);
                                    httpGet.setUrl(url);


                                    Gdx.net.sendHttpRequest(httpGet, new Net.HttpResponseListener() {
                                        @Override
                                        public void handleHttpResponse(Net.HttpResponse httpResponse) {

                                            // Decoding the bytes into a Pixmap happens on the
                                            // network thread; only the Texture, which needs the GL
                                            // context, is created on the render thread.
                                            byte[] bytes = httpResponse.getResult();
                                            Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);

                                            final int originalWidth = pixmap.getWidth();
                                            final int originalHeight = pixmap.getHeight();
                                            // Pads the image to power-of-two sizes, e.g. 96×80
                                            // becomes 128×128, with the original copied to the
                                            // top-left corner.
                                            int width = MathUtils.nextPowerOfTwo(pixmap.getWidth());
                                            int height = MathUtils.nextPowerOfTwo(pixmap.getHeight());
                                            final Pixmap potPixmap = new Pixmap(width, height, pixmap.getFormat());
                                            potPixmap.drawPixmap(pixmap, 0, 0, 0, 0, pixmap.getWidth(), pixmap.getHeight());
                                            pixmap.dispose();

                                            Gdx.app.postRunnable(new Runnable() { //post update event to next Render
                                                @Override
                                                public void run() {
                                                    // The region is cut to the original width and
                                                    // height, so the padding is never drawn.
                                                    TextureRegion texreg = new TextureRegion(new Texture(potPixmap), 0, 0, originalWidth, originalHeight);
                                                    texreg.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                                                    Image image = new Image(texreg);
                                                    image.setSize(200, 200);
                                                    image.setPosition(0, 0);
                                                    addActor(image);

                                                    // Checked again because another row with the same
                                                    // googleId may have cached the avatar while this
                                                    // download ran.
                                                    if (!isAvatarCached(googleId)) {
                                                        saveImage(googleId, potPixmap);
                                                    }
                                                }
                                            });
                                        }

                                        // A failed or cancelled download adds nothing, so the
                                        // yellow square stays.
                                        @Override
                                        public void failed(Throwable t) {

                                        }

                                        @Override
                                        public void cancelled() {

                                        }
                                    });
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Cached means the shared atlas holds a region named by the googleId.
     */
    private boolean isAvatarCached(String googleId) {
        TextureAtlas.AtlasRegion region = MyTextureAtlas.getTextureAtlas().findRegion(googleId);
        return region == null ? false : true;
    }

    /**
     * Stores a 96×96 region from the top-left of the padded pixmap under googleId, so later rows
     * take the cached path.
     */
    private static void saveImage(String googleId, Pixmap image) {
        MyTextureAtlas.add(googleId, new TextureRegion(new Texture(image), 0, 0, 96, 96));
    }

}
