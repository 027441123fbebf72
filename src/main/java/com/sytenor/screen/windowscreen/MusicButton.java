/*
 * A 150x150 toggle for background music that keeps its state in the "sound" preferences under
 * "isMusicDisabled". The constructor reads that key and applies it through setMode. setMode swaps
 * the visible icon, sets Sytenor.isMusicDisabled and starts or stops the main theme. Each click
 * flips the mode, writes the new value and flushes. changeMode re-reads the stored value and
 * applies it the same way without writing.
 */
package com.sytenor.screen.windowscreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;

public class MusicButton extends Button {

    /**
     * This initial ON is overwritten in the constructor by the stored preference.
     */
    private OnOffMode mode = OnOffMode.ON;
    private Image background;
    private Image musicIcon;
    private Image muteIcon;

    public MusicButton() {
        super(new ButtonStyle());
        this.setSize(150,150);

        background = new Image(Sytenor.getSkin().getSprite("dark_blue"));
        background.setPosition(0, 0);
        background.setSize(this.getWidth(), this.getHeight());
        this.addActor(background);

        Sprite spriteIcon = Sytenor.getSkin().getSprite("music_icon");
        musicIcon = new Image(new SpriteDrawable(spriteIcon));
        // Keeps a 98:112 width-to-height ratio: height 150/2.05 ≈ 73.2 and width 150*98/112/2.05 ≈
        // 64.0.
        musicIcon.setSize(this.getHeight()*98/112/2.05f, this.getHeight()/2.05f);
        musicIcon.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
        this.addActor(musicIcon);

        Sprite spriteMuteIcon = Sytenor.getSkin().getSprite("music_mute_icon");
        muteIcon = new Image(new SpriteDrawable(spriteMuteIcon));
        // The mute icon is wider, at 193:112, about 126.1 by 73.2, centered on the same point as
        // the music icon.
        muteIcon.setSize(this.getHeight()*193/112/2.05f, this.getHeight()/2.05f);
        muteIcon.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
        this.addActor(muteIcon);
        // Hidden until setMode picks an icon; both icons have to exist before the first setMode
        // call below.
        muteIcon.setVisible(false);

        // Final so the click listener can capture it; the same Preferences object serves both the
        // read here and the writes on click.
        final Preferences prefs = Gdx.app.getPreferences("sound");
        // A missing key defaults to false, meaning music on; applying the mode here also starts or
        // stops the theme while the button is being built.
        if (prefs.getBoolean("isMusicDisabled", false)){
            setMode(OnOffMode.OFF);
        } else {
            setMode(OnOffMode.ON);
        }

        this.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                Sytenor.playSound("menu_sound");
                switch (mode){
                    case ON: {
                        setMode(OnOffMode.OFF);
                        prefs.putBoolean("isMusicDisabled", true);
                        break;
                    }
                    case OFF: {
                        setMode(OnOffMode.ON);
                        prefs.putBoolean("isMusicDisabled", false);
                        break;
                    }
                }
                // Persists the put above; without the flush the new value may not survive a
                // restart.
                prefs.flush();
            }
        });
    }

    /**
     * Only reads and applies the stored value; it writes no preference.
     */
    public void changeMode(){
        if (Gdx.app.getPreferences("sound").getBoolean("isMusicDisabled", false)){
            setMode(OnOffMode.OFF);
        } else {
            setMode(OnOffMode.ON);
        }
    }

    /**
     * Sets the icons, the global Sytenor.isMusicDisabled flag and playback together. The icons must
     * exist before this is called.
     */
    public void setMode(OnOffMode mode){
        switch (mode){
            case ON: {
                this.mode = OnOffMode.ON;
                musicIcon.setVisible(true);
                muteIcon.setVisible(false);
                Sytenor.isMusicDisabled = false;
                // Runs every time ON is applied, including at construction and from changeMode,
                // not only when a click switches music on.
                Sytenor.startMainTheme();
                break;
            }
            case OFF: {
                this.mode = OnOffMode.OFF;
                musicIcon.setVisible(false);
                muteIcon.setVisible(true);
                Sytenor.isMusicDisabled = true;
                Sytenor.stopMainTheme();
                break;
            }
        }
    }

}
