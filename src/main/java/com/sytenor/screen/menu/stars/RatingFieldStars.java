/*
 * Abstract row of five EmptyStar actors laid over a blue background. Each star's click listener
 * calls its own abstract onStarNClicked hook, and subclasses decide which stars fill and what
 * follows. The background is added before the stars, so it draws beneath them. resetStars returns
 * every star to the outline look.
 */
package com.sytenor.screen.menu.stars;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.utils.GameResolution;

public abstract class RatingFieldStars extends Group {

    /**
     * The stars are protected so subclasses can set each star's fill state directly in their click
     * hooks.
     */
    protected EmptyStar star1;
    protected EmptyStar star2;
    protected EmptyStar star3;
    protected EmptyStar star4;
    protected EmptyStar star5;

    private Image background;

    public RatingFieldStars(){
        initBackground();
        initStars();
        // Other code can look this group up by this name with findActor.
        setName("RatingFieldStars");
    }

    private void initStars(){

        Table table = new Table();
        // The table is 1100 wide and one button height tall, the same as the cell
        // OnlineLevelRating gives this group. The star row, 5 × 0.75 of the button width plus 4 ×
        // 30 padding, is centred inside it.
        table.setSize(1100, GameResolution.DeathMenuButtonHeight);
        table.setPosition(0, 0);
        table.align(Align.center);
        addActor(table);

        Sprite sprite = Sytenor.getSkin().getSprite("star_icon");
        sprite.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        star1 = new EmptyStar();
        table.add(star1).size(GameResolution.DeathMenuButtonWidth*0.75f, GameResolution.DeathMenuButtonHeight*0.75f);
        star2 = new EmptyStar();
        // padLeft puts the 30-unit gap only between stars, not before the first one, so the row
        // stays centred.
        table.add(star2).size(GameResolution.DeathMenuButtonWidth*0.75f, GameResolution.DeathMenuButtonHeight*0.75f).padLeft(30);
        star3 = new EmptyStar();
        table.add(star3).size(GameResolution.DeathMenuButtonWidth*0.75f, GameResolution.DeathMenuButtonHeight*0.75f).padLeft(30);
        star4 = new EmptyStar();
        table.add(star4).size(GameResolution.DeathMenuButtonWidth*0.75f, GameResolution.DeathMenuButtonHeight*0.75f).padLeft(30);
        star5 = new EmptyStar();
        table.add(star5).size(GameResolution.DeathMenuButtonWidth*0.75f, GameResolution.DeathMenuButtonHeight*0.75f).padLeft(30);

        // Clicks on either image inside a star bubble up to the star group, so one listener per
        // star covers both images.
        star1.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                onStar1Clicked();
            }
        });

        star2.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
               onStar2Clicked();
            }
        });

        star3.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
               onStar3Clicked();
            }
        });

        star4.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
               onStar4Clicked();
            }
        });

        star5.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                onStar5Clicked();
            }
        });

    }

    private void initBackground(){
        background = new Image(Sytenor.getSkin().getSprite("blue"));
        background.setPosition(0, 0);
        // setFillParent makes the background follow this group's size, which is set by the layout
        // cell it sits in.
        background.setFillParent(true);

        addActor(background);
    }

    /**
     * Shows all five stars as outlines by making every inner star visible again.
     */
    public void resetStars(){
        star1.setFillOut();
        star2.setFillOut();
        star3.setFillOut();
        star4.setFillOut();
        star5.setFillOut();
    }

    protected abstract void onStar1Clicked();

    protected abstract void onStar2Clicked();

    protected abstract void onStar3Clicked();

    protected abstract void onStar4Clicked();

    protected abstract void onStar5Clicked();

}
