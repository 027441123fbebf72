/*
 * Android activity that plays a bundled clip on a SurfaceView and closes when the clip ends. The
 * MediaPlayer is made in onCreate, given the surface once that surface exists, and released in
 * onDestroy. The completion listener posts the game-side work to the libGDX thread, then finishes
 * the activity.
 */
package com.veldenia.lostpixels;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.badlogic.gdx.Gdx;
import com.sytenor.screen.ScreenManager;
import com.sytenor.utils.AdListener;

/**
 * The game's own video, shown when no ad network has a video: plays the bundled promo clip to its
 * end, then hands back to the game, which counts the clip and shows the promo screen.
 */
public class MyVideo extends Activity {

	private MediaPlayer player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_video);

		// MediaPlayer.create returns a prepared player, so start can follow without a prepare
		// call.
		player = MediaPlayer.create(this, R.raw.promo);
		((SurfaceView) findViewById(R.id.video)).getHolder().addCallback(new SurfaceHolder.Callback() {
			public void surfaceCreated(SurfaceHolder holder) {
				// The surface exists only after layout, so the display is attached in this
				// callback rather than in onCreate.
				player.setDisplay(holder);
			}

			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			}

			public void surfaceDestroyed(SurfaceHolder holder) {
			}
		});
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {

				Gdx.app.postRunnable(new Runnable() {
					public void run() {
						// The count and the screen change run together on the libGDX thread, in
						// that order.
						AdListener.noConnectCount++;
						ScreenManager.setDr3dScreen();
					}
				});
				// finish runs right away; the posted work runs later, on the game's next frame.
				finish();
			}
		});
		player.start();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Frees the player's native resources; nothing uses player after this.
		player.release();
	}
}
