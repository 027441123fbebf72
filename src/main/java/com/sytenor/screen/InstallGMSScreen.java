/*
 * Screen that shows only the GmsLogo actors, drawn over a black clear each frame after the stage's
 * actions advance. Input is claimed in the constructor, so creating this screen redirects input at
 * once, before it is shown.
 */
package com.sytenor.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.sytenor.screen.camera.UICamera;
import com.sytenor.screen.mainscreen.GmsLogo;

/**
 * Shown instead of the logo when Google Play services are missing: only the install notice. The
 * main theme is never loaded on this path, so this screen does not touch the music.
 */
public class InstallGMSScreen implements Screen {

    private Stage stage;

    public InstallGMSScreen() {
        stage = new Stage();
        new UICamera(stage);

        // From here the previous input processor stops receiving events, whether or not this
        // screen ever becomes current.
        Gdx.input.setInputProcessor(stage);

        new GmsLogo(stage);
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
