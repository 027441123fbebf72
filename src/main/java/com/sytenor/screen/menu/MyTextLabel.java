package com.sytenor.screen.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;

/**
 * Класс, который состоит из Label
 * с методом setText
 */
public class MyTextLabel extends Group {
	private Label label;

	/** Конструктор, который создаёт MyTextLabel 
	 * с заданными параметрами.
	 * 
	 * @param text
	 * 			текст
	 * @param width
	 * 			ширина
	 * @param scale
	 * 			масштаб шрифта */
	public MyTextLabel(String text, float width, float scale) {
		setWidth(width);
		setPosition(0, 0);
		
		// Создаём лейбл
		label = createLabel(text, scale);
		// The group takes its height from the wrapped label, so callers can size table cells with
		// getHeight().
		setHeight(label.getHeight());
		addActor(label);
	}
	
	/** Конструктор, который создаёт MyTextLabel 
	 * с заданными параметрами.
	 * 
	 * @param text
	 * 			текст
	 * @param width
	 * 			ширина
	 * @param scale
	 * 			масштаб шрифта
	 * @param align
	 *			выравнивание
	 */
	public MyTextLabel(String text, float width, float scale, int align) {
		this(text, width, scale);
		// Replaces the centre alignment that createLabel sets.
		label.setAlignment(align);
	}
	
	public MyTextLabel(String text, float width, float scale, Color color) {
		this(text, width, scale);
		// createLabel builds a new LabelStyle for each label, so changing fontColor here affects
		// only this label.
		label.getStyle().fontColor = color;
	}
	
	/** Установить текст объекта класса Label,
	 * находящегося внутри этого группового объекта MyTextLabel
	 * 
	 * @param text текст*/
	public void setText(String text) { label.setText(text); }
	
	/**
	 * Создаём и возвращаем Label, вставляя в него текст.
	 * 
	 * @param text
	 * 			текст
	 * @param scale
	 * 			масштаб шрифта
	 * @return
	 * 			лейбл
	 */
	private Label createLabel(String text, float scale) {
		BitmapFont font = Sytenor.getSkin().get("font", BitmapFont.class);
		Label.LabelStyle style = new Label.LabelStyle(font, Color.WHITE);
		Label textLabel = new Label(text, style);
		// The width must be set before getMinHeight is read, because wrapping at this width and
		// the scale decide how many lines the text takes. The constructor sets the group width
		// first for this reason.
		textLabel.setWidth(getWidth());
		textLabel.setAlignment(Align.center);
		textLabel.setWrap(true);// активация переноса слов
		textLabel.setFontScale(scale);
		textLabel.setHeight(textLabel.getMinHeight());

		return textLabel;
	}

}
