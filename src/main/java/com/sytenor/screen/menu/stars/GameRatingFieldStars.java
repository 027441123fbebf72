/*
 * Rating field for the game as a whole. A click fills the stars up to the one clicked, plays a
 * sound and saves the count in the "game_rating" preferences. It then stops input and, one second
 * later, hides the rating menu and shows the win menu. Ratings 1 to 3 go through afterClickLow and
 * ratings 4 and 5 through afterClickHigh, and both run the same three steps.
 */
package com.sytenor.screen.menu.stars;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Timer;
import com.sytenor.Sytenor;
import com.sytenor.screen.menu.WinMenu;

public class GameRatingFieldStars extends RatingFieldStars {
    @Override
    protected void onStar1Clicked() {
        // Stars up to the clicked one are filled and the rest are set back to outline, so clicking
        // a lower star after a higher one clears the extra stars.
        star1.setFillIn();
        star2.setFillOut();
        star3.setFillOut();
        star4.setFillOut();
        star5.setFillOut();
        afterClickLow(1);
    }

    @Override
    protected void onStar2Clicked() {
        star1.setFillIn();
        star2.setFillIn();
        star3.setFillOut();
        star4.setFillOut();
        star5.setFillOut();
        afterClickLow(2);
    }

    @Override
    protected void onStar3Clicked() {
        star1.setFillIn();
        star2.setFillIn();
        star3.setFillIn();
        star4.setFillOut();
        star5.setFillOut();
        afterClickLow(3);
    }

    @Override
    protected void onStar4Clicked() {
        star1.setFillIn();
        star2.setFillIn();
        star3.setFillIn();
        star4.setFillIn();
        star5.setFillOut();
        afterClickHigh(4);
    }

    @Override
    protected void onStar5Clicked() {
        star1.setFillIn();
        star2.setFillIn();
        star3.setFillIn();
        star4.setFillIn();
        star5.setFillIn();
        afterClickHigh(5);
    }

    private void afterClickLow(int num){
        Sytenor.playSound("menu_sound");
        savePref(num);
        closeMenu();
    }

    private void afterClickHigh(int num){
        Sytenor.playSound("menu_sound");
        savePref(num);
        closeMenu();
    }

    private void closeMenu(){
        // With no input processor, further star clicks are not delivered during the one-second
        // wait, so the rating cannot be saved a second time.
        Gdx.input.setInputProcessor(null);
        // The one-second delay leaves the filled stars on screen before the menu switch.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                RatingGameMenu.setFlag(false);
                WinMenu.drawMenu();
            }
        }, 1f);
    }

    private void savePref(int num){
        Preferences prefs = Gdx.app.getPreferences("game_rating");
        // "value" records that a rating was given and "num" holds the star count, 1 to 5; flush
        // writes both to storage.
        prefs.putBoolean("value", true);
        prefs.putInteger("num", num);
        prefs.flush();
    }
}
