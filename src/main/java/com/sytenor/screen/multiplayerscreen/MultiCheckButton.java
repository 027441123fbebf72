package com.sytenor.screen.multiplayerscreen;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;

/**
 * A 100-wide toggle for a row's rated flag. YES is yellow with a check icon; NO is dark blue with
 * a white bar.
 */
public class MultiCheckButton extends Button {


    public enum CheckMode {YES, NO}

    private Image background1;
    private Image background2;

    private Image play;
    private Image minus;


    public MultiCheckButton(float height) {

        super(new ButtonStyle());

        // Size is set before the children are made, because they take theirs from getWidth and
        // getHeight.
        setHeight(height);
        setPosition(0, 0);
        setWidth(100);


        background1 = new Image(Sytenor.getSkin().getSprite("yellow"));
        background1.setSize(getWidth(), getHeight());
        background1.setPosition(0, 0);
        addActor(background1);
        // Starts in the NO look: only background2 and minus are visible.
        background1.setVisible(false);


        background2 = new Image(Sytenor.getSkin().getSprite("dark_blue"));
        background2.setSize(getWidth(), getHeight());
        background2.setPosition(0, 0);
        addActor(background2);

        Sprite playSprite = Sytenor.getSkin().getSprite("check_icon");
        play = new Image(playSprite);
        play.setSize(55, 46);
        play.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(play);
        play.setVisible(false);

        Sprite minusSprite = Sytenor.getSkin().getSprite("white");
        minus = new Image(minusSprite);
        minus.setSize(40, 10);
        minus.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(minus);

    }

    /**
     * Hides all four images, then shows the pair for the mode, so exactly one pair is visible
     * afterwards.
     */
    public void setMode(CheckMode checkMode) {
        background2.setVisible(false);
        play.setVisible(false);

        background1.setVisible(false);
        minus.setVisible(false);

        switch (checkMode) {
            case YES:
                background1.setVisible(true);
                play.setVisible(true);
                break;
            case NO:
                background2.setVisible(true);
                minus.setVisible(true);
            default:
                break;
        }
    }
}
