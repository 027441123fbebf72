/*
 * Draws a 100-wide red square that shows either a play icon or an upload icon. Both icons are
 * centred on the same spot; setMode records the mode and shows exactly one of them. The button
 * starts in PLAY, with the upload icon hidden.
 */
package com.sytenor.screen.multiplayerscreen;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;

public class MultiPlayButton extends Button {


    public enum MultiPlayButtonMode {PLAY, PUBLISH}

    ;

    private MultiPlayButtonMode multiPlayButtonMode = MultiPlayButtonMode.PLAY;
    private Image background;
    private Image play;
    private Image publish;


    public MultiPlayButton(float height) {
        super(new ButtonStyle());

        setHeight(height);
        setPosition(0, 0);
        setWidth(100);


        // The background is added first, so the icons draw over it.
        background = new Image(Sytenor.getSkin().getSprite("red"));
        background.setSize(getWidth(), getHeight());
        background.setPosition(0, 0);
        addActor(background);

        Sprite playSprite = Sytenor.getSkin().getSprite("play_icon");
        play = new Image(playSprite);
        play.setSize(34.125f, 52.5f);
        play.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(play);

        Sprite uploadSprite = Sytenor.getSkin().getSprite("upload_icon");
        publish = new Image(uploadSprite);
        publish.setSize(44, 52);
        publish.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(publish);
        publish.setVisible(false);

    }

    /**
     * Hides both icons before showing the one for the mode, so only one is visible after this
     * call.
     */
    public void setMode(MultiPlayButtonMode mode) {
        multiPlayButtonMode = mode;
        play.setVisible(false);
        publish.setVisible(false);

        switch (mode) {
            case PLAY:
                play.setVisible(true);
                break;
            case PUBLISH:
                publish.setVisible(true);
            default:
                break;
        }

    }
}
