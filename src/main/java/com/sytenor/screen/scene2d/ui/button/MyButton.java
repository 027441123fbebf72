/*
 * An abstract base for the textured push buttons. Its constructor sizes the button through the
 * subclass's initSize. Subclass constructors then create the prebackground and background and call
 * initLabel. On each draw, while the button is pressed and enabled, the background and label are
 * shifted down by BorderSize so the top layer sinks onto the lower edge. background and label must
 * be set before the first draw.
 */
package com.sytenor.screen.scene2d.ui.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.sytenor.screen.scene2d.ui.MyLabel;
import com.sytenor.utils.ColorTextureCreater;
import com.sytenor.utils.GameResolution;

public abstract class MyButton extends Button {
	public Image background;
	public Image prebackground;
	public Image blockbackground;
	
	
	protected ButtonStyle buttonStyle;
	
	protected MyLabel label;
	public MyButton() {
		super(new ButtonStyle());

		// Runs before the subclass constructor body, so getWidth and getHeight are already valid
		// when the subclass builds its layers.
		initSize();



	}
	protected void initLabel(String text, int mainColorInt, int substrateColorInt){
		Color mainColor = ColorTextureCreater.rgba8888ToColor(mainColorInt);
		Color substrateColor = ColorTextureCreater.rgba8888ToColor(substrateColorInt);
		
		label = new MyLabel(text, mainColor, substrateColor); 
		
		// Font size is a sixth of the button width, so wider buttons get larger text.
		label.setFontSize(getWidth() / 6f);
		label.setPosition(labelGetCenterPosition().x,labelGetCenterPosition().y,Align.center);
		addActor(label);
	}
	
	
	@Override
	public void draw(Batch batch, float parentAlpha) {

		super.draw(batch, parentAlpha);

		// These positions are set after the children have been drawn, so they take effect on the
		// next frame.
		if (isPressed() && !isDisabled()) {
			background.setPosition(0, -GameResolution.BorderSize);
			label.setPosition(labelGetCenterPosition().x, labelGetCenterPosition().y - GameResolution.BorderSize,
					Align.center);
		} else {
			background.setPosition(0, 0);
			label.setPosition(labelGetCenterPosition().x, labelGetCenterPosition().y,
					Align.center);
		}
	}
	
	abstract void initSize();
	protected abstract Vector2 labelGetCenterPosition();
}
