/*
 * Shows a splash on a new stage per instance, which the constructor sets as the input processor
 * directly. A LogoBg actor starts transparent, fades in over one second, stays three seconds,
 * fades out over one second and then switches to the main screen. A click anywhere plays a menu
 * sound, cancels the background's pending actions and switches at once. render clears to a fixed
 * colour and then advances and draws the stage.
 */
package com.sytenor.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sytenor.Sytenor;
import com.sytenor.screen.camera.UICamera;
import com.sytenor.screen.mainscreen.LogoBg;
import com.sytenor.utils.ColorTextureCreater;

public class LogoScreen implements Screen {

    private static Stage stage;
    /**
     * The clear colour used by render each frame, converted from a packed RGBA8888 value.
     */
    private Color color = ColorTextureCreater.rgba8888ToColor(0x131438FF);
    private Actor bg;

    public LogoScreen() {
        stage = new Stage();
        // The camera is built against the stage and its reference is not kept.
        new UICamera(stage);

        Gdx.input.setInputProcessor(stage);

        createBackground();

        stage.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                Sytenor.playSound("menu_sound");
                // Clearing the actions removes the pending completeAction, so a click does not
                // cause a second setMainScreen call later.
                bg.clearActions();
                ScreenManager.setMainScreen();
            }
        });
    }

    private void createBackground() {
        bg = new LogoBg(stage);
        // Alpha starts at 0 so the fade-in begins from invisible.
        bg.getColor().a = 0;

        AlphaAction fadeOutAction = new AlphaAction();
        fadeOutAction.setInterpolation(Interpolation.linear);
        fadeOutAction.setAlpha(0);
        fadeOutAction.setDuration(1);

        AlphaAction fadeInAction = new AlphaAction();
        fadeInAction.setInterpolation(Interpolation.linear);
        fadeInAction.setAlpha(1);
        fadeInAction.setDuration(1);

        Action completeAction = new Action() {
            @Override
            public boolean act(float delta) {
                ScreenManager.setMainScreen();
                // Returning true ends the action after its single run.
                return true;
            }
        };

        bg.addAction(Actions.sequence(fadeInAction, Actions.delay(3),
                fadeOutAction, completeAction));
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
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
