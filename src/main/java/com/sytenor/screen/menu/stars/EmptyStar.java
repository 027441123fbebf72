/*
 * Draws one rating star as two stacked copies of the same skin sprite: a full-size star with a
 * smaller tinted star centred on top of it. Callers switch between the outline and filled looks
 * only by toggling the inner star's visibility, so the group holds no rating value of its own.
 */
package com.sytenor.screen.menu.stars;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.utils.ColorTextureCreater;
import com.sytenor.utils.GameResolution;

public class EmptyStar extends Group {

    private Image bigStar;
    private Image smallStar;

    public EmptyStar(){
        // The group gets the same size as the outer star, 0.75 of the death-menu button size, so
        // the outer star fills it exactly and the centring below has a known size to work from.
        setSize(GameResolution.DeathMenuButtonWidth*0.75f, GameResolution.DeathMenuButtonHeight*0.75f);

        Sprite bigStarSprite = Sytenor.getSkin().getSprite("star_icon");
        // Linear filtering keeps the star smooth when it is scaled to the button-derived size.
        bigStarSprite.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        bigStar = new Image(new SpriteDrawable(bigStarSprite));
        bigStar.setSize(GameResolution.DeathMenuButtonWidth*0.75f, GameResolution.DeathMenuButtonHeight*0.75f);
        bigStar.setPosition(0, 0);
        addActor(bigStar);

        // Inner star covers the outline; hiding it shows the star as filled
        Sprite smallStarSprite = Sytenor.getSkin().getSprite("star_icon");
        smallStarSprite.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        smallStar = new Image(new SpriteDrawable(smallStarSprite));
        smallStar.setColor(ColorTextureCreater.rgba8888ToColor(0xc9ffff));
        // Since 0.6 / 0.75 = 0.8, the inner star is 80% of the outer one on each axis, leaving a
        // rim of the outer star visible around it.
        smallStar.setSize(GameResolution.DeathMenuButtonWidth*0.6f, GameResolution.DeathMenuButtonHeight*0.6f);
        // This centres the smaller star on the group; it relies on the group's size being set
        // first.
        smallStar.setPosition(getWidth()/2, getHeight()/2, Align.center);
        addActor(smallStar);
    }

    /**
     * Both setters can be called repeatedly; each one only sets the inner star's visibility.
     */
    public void setFillIn(){
        smallStar.setVisible(false);
    }

    public void setFillOut(){
        smallStar.setVisible(true);
    }

}
