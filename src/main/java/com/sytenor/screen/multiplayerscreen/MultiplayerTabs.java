/*
 * Builds the horizontal strip of five colored, localized tabs, 100 units high and left-aligned, on
 * the multiplayer screen. Each tab plays the menu sound and calls setMode on the group named
 * MultiSliderGroup on the multiplayer stage, so that group must exist there before any tab is
 * clicked. A drag listener that slides the strip sideways within the UI width is also built here.
 * It is handed out through getDragListener rather than added in the constructor.
 */
package com.sytenor.screen.multiplayerscreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.screen.MultiplayerScreen;
import com.sytenor.screen.multiplayerscreen.MultiSliderGroup.SliderGroupMode;
import com.sytenor.utils.GameResolution;

public class MultiplayerTabs extends Table {
	private DragListener dragListener;

	public MultiplayerTabs() {
		setHeight(100f);
		align(Align.left);
		Tab myLevels = new Tab(Sytenor.getLanguageController().getString("my_levels"), "red");
		// Each cell takes the tab's own width and height, and together these set the preferred
		// width that the drag clamp below measures against.
		add(myLevels).size(myLevels.getWidth(), myLevels.getHeight());
		myLevels.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Sytenor.playSound("menu_sound");
				((MultiSliderGroup) MultiplayerScreen.getStage().getRoot().findActor("MultiSliderGroup"))
						.setMode(SliderGroupMode.MY_LEVELS);
			}
		});

		Tab friendsLevels = new Tab(Sytenor.getLanguageController().getString("levels_friends"), "orange");
		add(friendsLevels).size(friendsLevels.getWidth(), friendsLevels.getHeight());
		friendsLevels.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Sytenor.playSound("menu_sound");
				((MultiSliderGroup) MultiplayerScreen.getStage().getRoot().findActor("MultiSliderGroup"))
						.setMode(SliderGroupMode.FRIENDS_LEVELS);
			}
		});

		// Tab order differs from the enum order: this third tab selects MOST_RATING and the fourth
		// selects MOST_VIEWED.
		Tab topRated = new Tab(Sytenor.getLanguageController().getString("top_rated"), "yellow");
		add(topRated).size(topRated.getWidth(), topRated.getHeight());
		topRated.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Sytenor.playSound("menu_sound");
				((MultiSliderGroup) MultiplayerScreen.getStage().getRoot().findActor("MultiSliderGroup"))
						.setMode(SliderGroupMode.MOST_RATING);
			}
		});

		Tab mostPopular = new Tab(Sytenor.getLanguageController().getString("most_popular"), "blue");
		add(mostPopular).size(mostPopular.getWidth(), mostPopular.getHeight());
		mostPopular.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Sytenor.playSound("menu_sound");
				((MultiSliderGroup) MultiplayerScreen.getStage().getRoot().findActor("MultiSliderGroup"))
						.setMode(SliderGroupMode.MOST_VIEWED);
			}
		});

		Tab newM = new Tab(Sytenor.getLanguageController().getString("time_released"), "dark_blue");
		add(newM).size(newM.getWidth(), newM.getHeight());
		newM.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Sytenor.playSound("menu_sound");
				((MultiSliderGroup) MultiplayerScreen.getStage().getRoot().findActor("MultiSliderGroup"))
						.setMode(SliderGroupMode.TIME_RELEASED);
			}
		});

		dragListener = new DragListener() {
			// libGDX 1.11 measures the delta as current - last; the strip was written for last - current.
			@Override
			public float getDeltaX() {
				return -super.getDeltaX();
			}

			// getX, setX and getPrefWidth here belong to the tab table, not to the listener. x
			// moves by minus the negated delta only toward the allowed side: at x = 0 only a
			// positive delta moves the strip left. Then x is clamped to the range from FullWidthUI
			// minus preferred width up to 0. For a strip 500 units wider than the UI, x stays
			// between -500 and 0.
			@Override
			public void drag(InputEvent event, float x, float y, int pointer) {
				if ((getX() < 0 && getDeltaX() < 0) || (getX() > GameResolution.FullWidthUI - getPrefWidth() && getDeltaX() > 0))
					setX(getX() - getDeltaX());
				// When the strip is narrower than the UI, the two clamps conflict and the second
				// wins, leaving x at the positive offset FullWidthUI minus preferred width.
				if (getX() > 0)
					setX(0);
				if (getX() < GameResolution.FullWidthUI - getPrefWidth())
					setX(GameResolution.FullWidthUI - getPrefWidth());
			}
		};

	}

	/**
	 * The returned listener always moves this table, whichever actor it is attached to.
	 */
	public DragListener getDragListener() {
		return dragListener;
	}

}
