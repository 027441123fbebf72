/*
 * Draws a 100-wide square that shows a yes/no state: a yellow background with a check icon for
 * YES, or a dark blue one with a white minus for NO. All four images are stacked in the same
 * place, and setMode only toggles their visibility. The button starts in the NO look.
 */
package com.sytenor.screen.multiplayerscreen;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;

public class MultiCheckButton extends Button {


    public enum CheckMode {YES, NO}

    private Image yesBackground;
    private Image noBackground;

    private Image checkIcon;
    private Image minus;


    public MultiCheckButton(float height) {

        super(new ButtonStyle());

        setHeight(height);
        setPosition(0, 0);
        setWidth(100);


        // Both backgrounds are added before the icons, so the icons draw on top.
        yesBackground = new Image(Sytenor.getSkin().getSprite("yellow"));
        yesBackground.setSize(getWidth(), getHeight());
        yesBackground.setPosition(0, 0);
        addActor(yesBackground);
        // Starts in the NO look: only noBackground and minus are visible.
        yesBackground.setVisible(false);


        noBackground = new Image(Sytenor.getSkin().getSprite("dark_blue"));
        noBackground.setSize(getWidth(), getHeight());
        noBackground.setPosition(0, 0);
        addActor(noBackground);

        Sprite checkSprite = Sytenor.getSkin().getSprite("check_icon");
        checkIcon = new Image(checkSprite);
        checkIcon.setSize(55, 46);
        // The icons are centred in the button, whatever height was passed.
        checkIcon.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(checkIcon);
        checkIcon.setVisible(false);

        Sprite minusSprite = Sytenor.getSkin().getSprite("white");
        minus = new Image(minusSprite);
        minus.setSize(40, 10);
        minus.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(minus);

    }

    /**
     * Hides all four images first, so switching modes never leaves both backgrounds or both icons
     * showing.
     */
    public void setMode(CheckMode checkMode) {
        noBackground.setVisible(false);
        checkIcon.setVisible(false);

        yesBackground.setVisible(false);
        minus.setVisible(false);

        switch (checkMode) {
            case YES:
                yesBackground.setVisible(true);
                checkIcon.setVisible(true);
                break;
            case NO:
                noBackground.setVisible(true);
                minus.setVisible(true);
            default:
                break;
        }
    }
}
