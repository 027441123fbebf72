package com.sytenor.screen.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;

/**
 * Расширяем класс Table.<br>
 * Создаём для него конструктор для width, height, текста 
 * и цвета меняя его фона в зависимости от цвета.
 */
public class MyTextButton extends Table {

	/** Конструктор, который создаёт MyTextButton с заданными параметрами. */
	public MyTextButton(String text, float width, float height, String backgroundName) {
		setSize(width, height);
		setBackground(Sytenor.getSkin().getDrawable(backgroundName));
		// A single centred cell keeps the label centred both ways inside the button.
		align(Align.center);
		
		// The label spans the full button width at a fixed scale of 1.8; the other constructor
		// takes the scale as a parameter.
		MyTextLabel label = new MyTextLabel(text, getWidth(), 1.8f);
		this.add(label)
			.width(label.getWidth())
			.height(label.getHeight());
	}
	
	/** Конструктор, который создаёт MyTextButton с заданными параметрами. 
	 * С заданием размера шрифта*/
	public MyTextButton(String text, float width, float height, float scale, String backgroundName) {
		setSize(width, height);
		setBackground(Sytenor.getSkin().getDrawable(backgroundName));
		align(Align.center);
		
		MyTextLabel label = new MyTextLabel(text, getWidth(), scale);
		this.add(label)
			.width(label.getWidth())
			.height(label.getHeight());
	}
}
