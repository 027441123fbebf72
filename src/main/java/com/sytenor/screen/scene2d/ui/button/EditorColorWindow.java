/*
 * A dimmed overlay over the game field that holds an EditorColorTableWindow centered on it. It
 * adds itself to the editor stage when constructed, so that stage must exist first. A click on the
 * dim background, outside the table, plays the menu sound and hides the overlay.
 */
package com.sytenor.screen.scene2d.ui.button;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.screen.EditorScreen;
import com.sytenor.screen.scene2d.ui.button.info.EditorColorTableWindow;
import com.sytenor.utils.GamePosition;
import com.sytenor.utils.GameResolution;

public class EditorColorWindow extends Group
{
	private EditorColorTableWindow table;
	private Image background;
	
	public EditorColorWindow()
	{
		setSize(GameResolution.GameFieldWidth, GameResolution.GameFieldHeight);
		setPosition(GamePosition.GameFieldPositionX, 0);
		setName("EditorColorWindow");

		background = new Image(Sytenor.getSkin().getSprite("black_66"));
		background.setPosition(0, 0);
		background.setSize(this.getWidth(), this.getHeight());
		this.addActor(background);
		
        background.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
            	if(isVisible())
            	{
	            	Sytenor.playSound("menu_sound");
	            	setVisible(false);
            	}
            }
        });  
        
        // Added after the background, so the table is drawn above it and receives hits in its own
        // area first, leaving the background's click for the area around it.
        EditorColorTableWindow table = new EditorColorTableWindow();
        table.setPosition(getWidth()/2, getHeight()/2, Align.center);
        this.addActor(table);
        
        EditorScreen.getStage().addActor(this);
	}
}
