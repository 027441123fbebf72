/*
 * A 1200 by 200 button for the multiplayer screen, drawn as a red backdrop with a centred plus
 * icon. A click plays the menu sound and opens the editor screen through ScreenManager. It also
 * carries a hint, an arrow icon and a text button placed below its own bounds; both start hidden
 * and showHint() and hideHint() toggle them together.
 */
package com.sytenor.screen.multiplayerscreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.screen.ScreenManager;
import com.sytenor.screen.menu.MyTextButton;
import com.sytenor.utils.ColorTextureCreater;

public class AddButton extends Button {
	private Image background;
	private Image plus;
	private Image arrow;
	private MyTextButton hint;
	
	public AddButton(){
		super(new ButtonStyle());
		
		this.setHeight(200);
		this.setWidth(1200);
		this.setPosition(0,0);
		this.setName("AddButton");
		
		background = new Image(Sytenor.getSkin().getSprite("red"));
		background.setSize(this.getWidth(), this.getHeight());
		background.setPosition(0,0);
		this.addActor(background);
		
		plus = new Image(Sytenor.getSkin().getSprite("add_icon"));
		// The icon is half the button's height, 100 by 100, centred at (600, 100).
		plus.setSize(this.getHeight()/2,this.getHeight()/2);
		plus.setPosition(this.getWidth()/2, this.getHeight()/2, Align.center);
		this.addActor(plus);
	  	
	  	addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {		
				Sytenor.playSound("menu_sound");
				ScreenManager.setEditorScreen(null);
			}
		});
	  	
	  	
	  	// hint arrow below the button, pointing up at it
	  	arrow = new Image(Sytenor.getSkin().getSprite("play_icon"));
	  	// Width 40, with the height scaled from the sprite's own aspect ratio, read before setSize
	  	// changes it.
	  	arrow.setSize(40, (arrow.getHeight()/arrow.getWidth())*40);
	  	// The origin is centred so the 90 degree rotation turns the icon in place rather than
	  	// around its corner.
	  	arrow.setOrigin(Align.center);
	  	arrow.rotateBy(90);
	  	// Align.bottom places the icon's bottom centre at x 600 and y -33, outside the button's
	  	// bounds.
	  	arrow.setPosition(this.getWidth()/2, -33, Align.bottom);
	  	arrow.setVisible(false);
	  	
	  		arrow.setColor(ColorTextureCreater.rgba8888ToColor(0x00c9ffff));
	  	
	  	this.addActor(arrow);
		
	  	hint = new MyTextButton(Sytenor.getLanguageController().getString("multiplayer_hint_1"),
	  		550, 150, "blue");
	  	// With Align.bottom the hint's bottom edge sits at -height - 20, so its top is 20 px below
	  	// the button's bottom edge; a height of 150 puts it between y -170 and -20.
	  	hint.setPosition(this.getWidth()/2, -hint.getHeight()-20, Align.bottom);
	  	hint.setVisible(false);
	  	
	  	this.addActor(hint);
	}
	
	public void showHint(){
		arrow.setVisible(true);
		hint.setVisible(true);
	}
	public void hideHint(){
		arrow.setVisible(false);
		hint.setVisible(false);
	}
}
