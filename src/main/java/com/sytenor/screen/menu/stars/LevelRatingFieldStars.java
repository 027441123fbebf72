/*
 * Rating field for the current online level. A click fills the stars, plays a sound, stops input
 * and posts the rating, built from the player id, the level id and the star count. On HTTP 200 the
 * menu closes after one second and the level's button is marked YES. Any other status, or a
 * network failure, switches to the window screen and shows the connection check menu. Response
 * callbacks arrive on a network thread, so every UI change is posted back to the render thread
 * with postRunnable.
 */
package com.sytenor.screen.menu.stars;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.utils.Timer;
import com.sytenor.Sytenor;
import com.sytenor.screen.GameScreen;
import com.sytenor.screen.MultiplayerScreen;
import com.sytenor.screen.ScreenManager;
import com.sytenor.screen.WindowScreen;
import com.sytenor.screen.menu.CheckConnectionMenu;
import com.sytenor.screen.menu.OnlineWinMenu;
import com.sytenor.screen.multiplayerscreen.MultiCheckButton;
import com.sytenor.screen.multiplayerscreen.MultiLevelButton;
import com.sytenor.utils.PostRequests;

public class LevelRatingFieldStars extends RatingFieldStars {
    @Override
    protected void onStar1Clicked() {
        star1.setFillIn();
        star2.setFillOut();
        star3.setFillOut();
        star4.setFillOut();
        star5.setFillOut();
        afterClick(1);
    }

    @Override
    protected void onStar2Clicked() {
        star1.setFillIn();
        star2.setFillIn();
        star3.setFillOut();
        star4.setFillOut();
        star5.setFillOut();
        afterClick(2);
    }

    @Override
    protected void onStar3Clicked() {
        star1.setFillIn();
        star2.setFillIn();
        star3.setFillIn();
        star4.setFillOut();
        star5.setFillOut();
        afterClick(3);
    }

    @Override
    protected void onStar4Clicked() {
        star1.setFillIn();
        star2.setFillIn();
        star3.setFillIn();
        star4.setFillIn();
        star5.setFillOut();
        afterClick(4);
    }

    @Override
    protected void onStar5Clicked() {
        star1.setFillIn();
        star2.setFillIn();
        star3.setFillIn();
        star4.setFillIn();
        star5.setFillIn();
        afterClick(5);
    }

    private void afterClick(int num){
        Sytenor.playSound("menu_sound");
        // Input is turned off before the request is sent, so no second rating can be sent while
        // this one is waiting for its response.
        Gdx.input.setInputProcessor(null);
        setLevelRating(num);
    }

    private void setLevelRating(int num){
        // The player id comes from a static field on MultiplayerScreen and the level id from the
        // level currently loaded in GameScreen.
        Net.HttpRequest request = PostRequests.createSetRatingRequest(MultiplayerScreen.playerId, GameScreen.getCurrentLevel().getLevelId(), num);
        Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // An error status means the rating was not stored; it is handled as a failed
                // request.
                if (httpResponse.getStatus().getStatusCode() != HttpStatus.SC_OK) {
                    // failed never reads its Throwable, so passing null reuses the same
                    // connection-error path for a bad status.
                    failed(null);
                    return;
                }
                // scene2d actors must be changed on the render thread, not on the network thread
                // that runs this callback.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        closeMenu();
                        MultiLevelButton levelButton = GameScreen.getCurrentLevel().getButton();
                        // The null check lets a level that has no list button still close the menu
                        // normally.
                        if(levelButton != null) levelButton.getCheckButton().setMode(MultiCheckButton.CheckMode.YES);
                    }
                });
            }

            @Override
            public void failed(Throwable t) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        ScreenManager.setWindowScreen();
                        // The menu is found by actor name; if no actor named "CheckConnectionMenu"
                        // is on the window stage, menu is null and the next call throws.
                        CheckConnectionMenu menu = WindowScreen.getStage().getRoot().findActor("CheckConnectionMenu");
                        menu.drawMenu();
                    }
                });
            }

            @Override
            public void cancelled() {

            }
        });
    }

    private void closeMenu(){
        // After one second the flag is cleared, so OnlineLevelRating.update stops drawing, and the
        // online win menu is shown.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                OnlineLevelRating.setFlag(false);
                OnlineWinMenu.drawMenu();
            }
        }, 1f);
    }

}
