/*
 * A full-width, one-cell-high button at the origin of the left panel with a dark background and a
 * centered back icon. Clicking it plays the menu sound and asks the SaveAfterBackMenu on the
 * editor stage to show itself.
 */
package com.sytenor.screen.scene2d.ui.button;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.screen.EditorScreen;
import com.sytenor.screen.menu.SaveAfterBackMenu;
import com.sytenor.utils.GameResolution;

public class EditorBackButton extends Button
{

	public EditorBackButton() 
	{
		// An empty ButtonStyle gives no drawables of its own; the look comes only from the two
		// images added below.
		super(new ButtonStyle());
		setSize(GameResolution.UILeftWidth, GameResolution.CellHeight);
		setPosition(0, 0);
                
        Image background = new Image(Sytenor.getSkin().getSprite("dark_blue"));
        background.setPosition(0, 0);
        background.setSize(this.getWidth(), this.getHeight());
        addActor(background);
                
        Image backImage = new Image(Sytenor.getSkin().getSprite("back_icon"));
    	// Icon height is 4/9 of the button height and its width keeps a 140:130 ratio to that; a
    	// 90-unit button gives 40 high by about 43.08 wide.
    	backImage.setSize(this.getHeight()*4/9*140/130, this.getHeight()*4/9);
	    backImage.setPosition(this.getWidth()/2, this.getHeight()/2, Align.center);
	    addActor(backImage);
                
        addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {   
            	// The menu is found by name, so an actor named "SaveAfterBackMenu" of that class
            	// must be on the editor stage before the first click.
            	Sytenor.playSound("menu_sound");
            	((SaveAfterBackMenu)EditorScreen.getStage().getRoot().findActor("SaveAfterBackMenu")).drawMenu();
            }
        });      
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) 
	{
		super.draw(batch, parentAlpha);
	}
}
