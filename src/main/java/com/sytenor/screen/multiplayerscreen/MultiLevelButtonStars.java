/*
 * Draws a coloured cell holding five stars and covers the right-hand part of the star row with a
 * strip of the same colour, so the visible stars match the rating out of 5.
 */
package com.sytenor.screen.multiplayerscreen;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;

public class MultiLevelButtonStars extends Group {

    private Image background;
    private Image hider;

    public MultiLevelButtonStars(float rating, String color, float width) {
        setHeight(100);
        setWidth(width);

        background = new Image(Sytenor.getSkin().getSprite(color));
        background.setSize(getWidth(), getHeight());
        background.setPosition(0, 0);
        addActor(background);

        for (int i = 1; i <= 5; i++) {
            Sprite starSprite = Sytenor.getSkin().getSprite("small_star_icon");
            Image star = new Image(starSprite);

            star.setOrigin(star.getWidth() / 2, star.getHeight() / 2);

            star.setSize(60, 60);
            star.setPosition(getWidth() * i / 6, getHeight() / 2, Align.center);
            addActor(star);
        }

        // covers the unearned part of the star row with the background colour
        hider = new Image(Sytenor.getSkin().getSprite(color));
        // The star row runs from the left edge of star 1 (width/6 − 30) to the right edge of star
        // 5 (5·width/6 + 30).
        float maxHiderWidth = getWidth() * 5 / 6 - getWidth() / 6 + 60f;
        // Example at width 400: maxHiderWidth ≈ 326.7, so rating 3 covers 0.4 of it (≈ 130.7) from
        // x ≈ 232.7 to 363.3, the right edge of star 5; rating 5 gives width 0.
        float hiderWidth = maxHiderWidth - (rating * maxHiderWidth / 5);
        hider.setSize(hiderWidth, getHeight());

        float xHiderPosition = getWidth() / 6 - 30f + (maxHiderWidth - hiderWidth);
        hider.setPosition(xHiderPosition, 0);
        addActor(hider);


    }


}
