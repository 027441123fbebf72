/*
 * Title screen whose stage holds the Background and TapToPlay actors, redrawn over black each
 * frame. A click listener on the stage catches any tap, plays the menu sound and asks
 * ScreenManager for the window screen. Input is claimed in the constructor, so the stage receives
 * taps as soon as the screen is built.
 */
package com.sytenor.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sytenor.Sytenor;
import com.sytenor.screen.camera.UICamera;
import com.sytenor.screen.mainscreen.Background;
import com.sytenor.screen.mainscreen.TapToPlay;

/**
 * Title screen after the logo: the background with "tap to play"; a tap anywhere opens the hub.
 * Like the logo screen, it takes the input itself and leaves BACK to the caught key.
 */
public class MainScreen implements Screen {

    private Stage stage;

    public MainScreen() {
        stage = new Stage();
        new UICamera(stage);

        Gdx.input.setInputProcessor(stage);

        new Background(stage);
        new TapToPlay(stage);

        // The listener is added after the actors, on the stage rather than on TapToPlay, so a tap
        // does not have to land on the caption to open the hub.
        stage.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                Sytenor.playSound("menu_sound");
                ScreenManager.setWindowScreen();
            }
        });
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
