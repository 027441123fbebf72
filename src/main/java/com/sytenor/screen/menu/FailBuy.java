/*
 * Modal notice shown when a purchase fails: a dimmed full-screen backdrop and a white panel with a
 * red localized message, hidden until drawMenu. drawMenu plays a sound, shows the notice, restores
 * WindowScreen input, re-enables its Single and Multi buttons and clears Multi's wait state. A
 * click on the backdrop hides it again.
 */
package com.sytenor.screen.menu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.screen.WindowScreen;
import com.sytenor.screen.windowscreen.MultiButton;
import com.sytenor.screen.windowscreen.SingleButton;
import com.sytenor.utils.GameResolution;

public class FailBuy extends Group {
	
	public boolean menuOn = false;
	private Image background;
	private Table tableMax;
	
	public FailBuy() {
		
		setSize(GameResolution.FullWidthUI, GameResolution.FullHeightUI);
		setPosition(0f, 0f);
		setName("FailBuy");
		
		background = new Image(Sytenor.getSkin().getSprite("black_66"));
		background.setPosition(0f, 0f);
		background.setSize(GameResolution.FullWidthUI, GameResolution.FullHeightUI);
		addActor(background);
		// The backdrop covers the whole UI, so a click anywhere outside the panel dismisses it.
		background.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				myBack();
			}
		});
		
		tableMax = new Table();
		// Panel of 1100x100 content plus 2*BorderSize on each side.
		tableMax.setSize(1100f +
				GameResolution.BorderSize*4, 100f+GameResolution.BorderSize*4);
		tableMax.setPosition(getWidth() / 2, getHeight() / 2 , Align.center);
		tableMax.align(Align.center);
		
		// Local image shadowing the field; as a raw actor it fills the panel behind the label
		// cell.
		Image background = new Image(Sytenor.getSkin().getSprite("white"));
		background.setSize(tableMax.getWidth(), tableMax.getHeight());
		background.setPosition(0f, 0f);
		tableMax.addActor(background);
	
		// The label is inset by BorderSize*4, filling the 1100x100 content area.
		tableMax.add(new TextLabelMenu(Sytenor.getLanguageController().getString("fail_buy"),
				tableMax.getWidth()-GameResolution.BorderSize*4,
				(tableMax.getHeight()-GameResolution.BorderSize*4), 2f, "red")).
				size(tableMax.getWidth()-GameResolution.BorderSize*4,
						tableMax.getHeight()-GameResolution.BorderSize*4);
		
		addActor(tableMax);
		
		setVisible(false);
	}
	
	public void drawMenu() {
		Sytenor.playSound("busy_sound");
		setVisible(true);
		// Restores the window screen's input, which the purchase flow may have replaced.
		WindowScreen.setInputProcessor();
		((SingleButton)WindowScreen.getStage().getRoot().findActor("SingleButton")).setDisabled(false);
		((MultiButton)WindowScreen.getStage().getRoot().findActor("MultiButton")).setDisabled(false);
		((MultiButton)WindowScreen.getStage().getRoot().findActor("MultiButton")).setWait(false);
	}
	
	/**
	 * Only hides the notice; the buttons were already re-enabled in drawMenu.
	 */
	public void myBack() {
		Sytenor.playSound("menu_sound");
		setVisible(false);
	}
	
}
