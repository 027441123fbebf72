/*
 * Same setup as the world camera but sized to the UI resolution, with an extra update() for
 * callers that change the camera directly.
 */
package com.sytenor.screen.camera;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.sytenor.utils.GameResolution;

public class UICamera {

	private OrthographicCamera camera;
	
	public UICamera(Stage stage) {
		camera = createCamera(stage);
	}
	
	private OrthographicCamera createCamera(Stage stage) {
		OrthographicCamera cam = new OrthographicCamera();

		// A 1024x768 screen (ratio 1.33) takes this branch and gets FullWidthUI by
		// FullWidthUI*0.75.
		if(Gdx.graphics.getWidth()*1f/Gdx.graphics.getHeight()<=1.6f){
			cam.setToOrtho(false, GameResolution.FullWidthUI, GameResolution.FullWidthUI * (1f*Gdx.graphics.getHeight()) / Gdx.graphics.getWidth());
		}else{
			cam.setToOrtho(false, GameResolution.FullWidthUI, GameResolution.FullHeightUI);
		}
		cam.zoom = 1;
		cam.position.set(GameResolution.FullWidthUI / 2f, GameResolution.FullHeightUI / 2f, 0f);
		cam.update();
		stage.getViewport().setCamera(cam);
		
		return cam;
	}
	
	public void update() {
		camera.update();
	}
	
	public OrthographicCamera getCamera() {
		return camera;
	}
	
	/**
	 * Moves the view centre and refreshes the matrices at once, so no separate update() call is
	 * needed.
	 */
	public void setCamera(float x, float y) {
		camera.position.set(x, y, 0);
		camera.update();
	}
	
}
