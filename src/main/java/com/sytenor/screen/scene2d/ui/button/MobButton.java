/*
 * A purchase button that shows a mob sprite with its cost followed by "$". It stacks, from bottom
 * to top, an offset grey outline, the main outline, the image, the label and a dark translucent
 * overlay. The overlay starts at zero size on the top edge. blockButtonAnimation expands it over
 * the whole button and then shrinks its height to zero over one second. While the button is
 * pressed, draw moves the image down together with the background and label that MyButton shifts.
 */
package com.sytenor.screen.scene2d.ui.button;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SizeToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.utils.ColorTextureCreater;
import com.sytenor.utils.GamePosition;
import com.sytenor.utils.GameResolution;

public class MobButton extends MyButton {

	private Image image;
	public MobButton(Sprite image, int cost) {
		super();
		initPreBackground();
		initBackground();
		initImage(image);
		initLabel(cost + "$", 0x320D01FF, 0xccccccFF);
		
		// The overlay is added last, so it covers the image and the label.
		initBlockBackground();
	}
	

	private void initBlockBackground() {
		SpriteDrawable spriteDrawable = new SpriteDrawable(Sytenor.getSkin().getSprite("contur_button"));
		// Size is already set by initSize in the super constructor, so the drawable's minimum is
		// the full button.
		spriteDrawable.setMinHeight(getHeight());
		spriteDrawable.setMinWidth(getWidth());
		blockbackground = new Image(spriteDrawable);

		
		// An alpha byte of AA (170 of 255) lets the content show through the black at about two
		// thirds opacity.
		blockbackground.setColor(ColorTextureCreater.rgba8888ToColor(0x000000AA));

		
		// With zero size, the overlay is invisible until blockButtonAnimation runs.
		blockbackground.setSize(0,0);
		blockbackground.setPosition(0,getHeight());
		
		addActor(blockbackground);
	}


	private void initImage(Sprite sprite) {
		SpriteDrawable spriteDrawable = new SpriteDrawable(sprite);

		image = new Image(spriteDrawable);
		// The image is a square with a side of the button height divided by 1.4.
		image.setSize(getHeight()/1.4f,getHeight()/1.4f);
		// draw places the image again on every frame, so this position only matters until the
		// first draw.
		image.setPosition(getX(Align.center) - GamePosition.ImageInButtonMinusX, getY(Align.center));
		addActor(image);
	}

	private void initPreBackground() {
		prebackground = new Image(Sytenor.getSkin().getSprite("contur_button"));
		prebackground.setColor(ColorTextureCreater.rgba8888ToColor(0xccccccFF));
		prebackground.setPosition(0, -GameResolution.BorderSize);
		// Takes its size from the button, which initSize has already set, instead of filling the
		// parent.
		prebackground.setSize(getWidth(), getHeight());
		addActor(prebackground);

	}

	private void initBackground() {
	
		background = new Image(Sytenor.getSkin().getSprite("contur_button"));
		background.setPosition(0, 0);
		background.setSize(getWidth(), getHeight());
		addActor(background);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		super.draw(batch, parentAlpha);

		if (isPressed() && !isDisabled()) {
			// When pressed, the image drops by BorderSize, matching the shift MyButton applies to
			// the background and label.
			image.setPosition(getWidth() / 2f - GamePosition.ImageInButtonMinusX, getHeight() / 2f - GameResolution.BorderSize,
					Align.center);
		} else {
			image.setPosition(getWidth() / 2f - GamePosition.ImageInButtonMinusX, getHeight() / 2f,
					Align.center);
		}
	}
	
	@Override
	protected Vector2 labelGetCenterPosition(){
		// The label sits LabelInButtonPlusX to the right of centre while the image sits
		// ImageInButtonMinusX to the left, so the two appear side by side.
		return new Vector2(getWidth() / 2f + GamePosition.LabelInButtonPlusX,getHeight() / 2f);
	}

	@Override
	void initSize() {
		setSize(GameResolution.MyButtonWidth, GameResolution.MyButtonHeight);	
	}
	
	public void blockButtonAnimation(){
		// Resetting to full size at the origin restarts the sweep from full cover on every call.
		blockbackground.setSize(getWidth(), getHeight());
		blockbackground.setPosition(0,0);
		@SuppressWarnings("rawtypes")
		MoveToAction moveAction = new MoveToAction();
		moveAction.setY(getHeight());
		moveAction.setDuration(1);
		moveAction.setInterpolation(Interpolation.linear);
		@SuppressWarnings("rawtypes")
		SizeToAction sizeAction = new SizeToAction();
		sizeAction.setHeight(0);
		sizeAction.setWidth(getWidth());
		sizeAction.setDuration(1);
		sizeAction.setInterpolation(Interpolation.linear);
		// The height falls linearly from the button height to zero over one second while y stays
		// at 0, so the dark band shrinks down from the top edge.
		blockbackground.addAction(Actions.parallel(sizeAction));
		
		
	}
}
