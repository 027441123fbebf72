/*
 * Screen whose stage holds only the actors Dr3dBg adds to it. Each frame clears to black, advances
 * the stage's actions by the frame time and draws it. The stage becomes the input processor in
 * show rather than in the constructor, so building the screen does not take input away from the
 * current one.
 */
package com.sytenor.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.sytenor.screen.camera.UICamera;
import com.sytenor.screen.mainscreen.Dr3dBg;

/**
 * Shown after the offline promo video. Dr3dBg's own buttons put the current screen back and draw
 * the after-video menu.
 */
public class Dr3dScreen implements Screen {

    private Stage stage;

    public Dr3dScreen() {
        stage = new Stage();
        new UICamera(stage);

        // UICamera and Dr3dBg are created only for what they do to the stage; neither is kept in a
        // field.
        new Dr3dBg(stage);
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
        Gdx.input.setInputProcessor(stage);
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
