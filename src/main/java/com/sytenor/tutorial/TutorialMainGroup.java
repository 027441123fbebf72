/*
 * Builds the white tutorial panel: a background, a border strip along the bottom, a large mob
 * picture on the left, the instruction label and the next button on the right. Its five localized
 * texts are assembled once in the constructor, and the controller steps through them with
 * setNextLabel. The group names itself so the controller can find it by stage lookup.
 */
package com.sytenor.tutorial;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sytenor.Sytenor;
import com.sytenor.utils.GameResolution;

import java.util.Locale;

public class TutorialMainGroup extends Group {
	private Label label;
	/**
	 * Index into strings of the text now shown. It starts at 0 and only setNextLabel raises it.
	 */
	private int stringIterator = 0;
	private String[] strings = new String[5];
	
	public TutorialMainGroup(TutorialController contr) {
		setSize(GameResolution.GameFieldWidth, GameResolution.CellHeight*2);
		setName("TutorialMainGroup");
		
		strings[0] = Sytenor.getLanguageController().getString("tutorial_string11") + '\n' + 
		Sytenor.getLanguageController().getString("tutorial_string12");
		strings[1] = Sytenor.getLanguageController().getString("tutorial_string21") + '\n' +
		Sytenor.getLanguageController().getString("tutorial_string22") + '\n' +
		Sytenor.getLanguageController().getString("tutorial_string23");
		strings[2] = Sytenor.getLanguageController().getString("tutorial_string3");
		// The fourth text gets a third line only when the default locale's ISO 639-2 code is rus;
		// otherwise it has two lines.
		if(Locale.getDefault().getISO3Language().equals("rus")) {
		strings[3] = Sytenor.getLanguageController().getString("tutorial_string41") + '\n' +
		Sytenor.getLanguageController().getString("tutorial_string42") + '\n' +
		Sytenor.getLanguageController().getString("tutorial_string43");
		} else {
			strings[3] = Sytenor.getLanguageController().getString("tutorial_string41") + '\n' +
			Sytenor.getLanguageController().getString("tutorial_string42");
		}
		strings[4] = Sytenor.getLanguageController().getString("tutorial_string51") + '\n' +
		Sytenor.getLanguageController().getString("tutorial_string52");
		
		// Children draw in the order they are added, so the background goes first and the button
		// last, on top.
		createBackground();
		createBorder();
		createMob();
		createLabel();
		createButton(contr);
	}

	private void createButton (TutorialController contr) {
		Button button = new TutorialNextButton(contr);
		button.setPosition(getWidth()-button.getWidth(), 0);
		addActor(button);
	}

	private void createLabel() {
		BitmapFont font = Sytenor.getSkin().get("font", BitmapFont.class);
		Label.LabelStyle style = new Label.LabelStyle(font, Color.BLACK);
		label = new Label(strings[0], style);
		label.setFontScale(1.7f);
		// The label runs from just right of the square mob image (height wide, plus a 50 gap) to
		// the button, which is also height wide. It rests on top of the border strip, which is
		// BorderSize*2 tall.
		label.setSize(getWidth()-getHeight()*2-50, this.getHeight()-GameResolution.BorderSize*2);
		label.setPosition(getHeight()+50, GameResolution.BorderSize*2);
		addActor(label);
	}

	private void createMob() {
	
		Image image = new Image(Sytenor.getSkin().getSprite("mob_simple_big"));
		image.setSize(getHeight(), getHeight());
		image.setPosition(0, 0);
		addActor(image);
	}

	private void createBorder() {
		
		Image border = new Image(Sytenor.getSkin().getSprite("border_top"));
		border.setSize(getWidth(), GameResolution.BorderSize*2);
		border.setPosition(0, 0);
		addActor(border);
	}

	private void createBackground() {
		
		Image background = new Image(Sytenor.getSkin().getSprite("white"));
		background.setSize(getWidth(), getHeight());
		background.setPosition(0, 0);
		addActor(background);
	}
	
	/**
	 * Increments before setting, so the first call shows strings[1]. Only four calls fit the five
	 * texts; a fifth would index past the array.
	 */
	public void setNextLabel () {
		stringIterator++;
		label.setText(strings[stringIterator]);
	}
}
