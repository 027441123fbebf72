/*
 * Creates the world camera for a scene2d stage, installs it in the stage's viewport, and lets
 * callers read or recentre it.
 */
package com.sytenor.screen.camera;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.sytenor.utils.GameResolution;

public class MyCamera {

	private OrthographicCamera camera;
	
	public MyCamera(Stage stage) {
		camera = createCamera(stage);
	}
	
	private OrthographicCamera createCamera(Stage stage) {
		OrthographicCamera cam = new OrthographicCamera();
		// Up to 16:10 the width stays FullWidth and the height follows the screen ratio, e.g.
		// 1280x1024 gives FullWidth*0.8; wider screens get FullWidth by FullHeight.
		if(Gdx.graphics.getWidth()*1f/Gdx.graphics.getHeight()<=1.6f){
			cam.setToOrtho(false, GameResolution.FullWidth, GameResolution.FullWidth * (1f*Gdx.graphics.getHeight()) / Gdx.graphics.getWidth());
		}else{
			cam.setToOrtho(false, GameResolution.FullWidth, GameResolution.FullHeight);
		}
		cam.zoom = 1;
		// Centred on the game area whatever the viewport height.
		cam.position.set(GameResolution.FullWidth / 2f, GameResolution.FullHeight / 2f, 0f);
		cam.update();
		stage.getViewport().setCamera(cam);
		return cam;
	}

	public OrthographicCamera getCamera() {
		return camera;
	}
	
	public void setCamera(float x, float y) {
		camera.position.set(x, y, 0);
		camera.update();
	}

}
