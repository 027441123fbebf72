/*
 * Draws a line of text twice with the same skin font, once in a main color and once in a second
 * color shifted down by GameResolution.BorderSize and drawn first, so the second copy shows
 * beneath the first as an underlay. Text, font scale and size changes are applied to both labels
 * together, and both take their size from the main label's preferred size. Scale is kept as font
 * scale rather than actor scale.
 */
package com.sytenor.screen.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sytenor.Sytenor;
import com.sytenor.utils.GameResolution;

public class MyLabel extends Group
{
	
    private Label  mainLabel;
    private Label  substrateLabel;

 
    /**
     * The group's own size comes from the main label at its initial font scale; setText,
     * setFontSize and setScale resize only the labels, not the group.
     */
    public MyLabel(String name, Color mainColor, Color substrateColor) 
    {
    	mainLabel   = createLabel(name, mainColor);
    	substrateLabel = createLabel(name, substrateColor);
    	this.setSize(mainLabel.getPrefWidth(), mainLabel.getPrefHeight());
    }
    
    public void setFontSize(float size)
    {
    	// The size is divided by 5 to get the font scale, so setFontSize(10) gives scale 2 on both
    	// labels.
    	mainLabel.setFontScale(size/5);
    	substrateLabel.setFontScale(size/5);
    	substrateLabel.setSize(mainLabel.getPrefWidth(), mainLabel.getPrefHeight());
    	mainLabel.setSize(mainLabel.getPrefWidth(), mainLabel.getPrefHeight());
    }
    
    private Label createLabel(String name, Color color)
    {
    	BitmapFont font = Sytenor.getSkin().get("font", BitmapFont.class);
        Label.LabelStyle style = new Label.LabelStyle(font, color);
        Label label = new Label(name, style);
        addActor(label);
        return label;
    }
    
    public  void setText(String s)
    {
    	substrateLabel.setText(s);
    	mainLabel.setText(s);
    	updateSize();

    }
    
    private void updateSize()
    {
    	substrateLabel.setSize(mainLabel.getPrefWidth(), mainLabel.getPrefHeight());
    	mainLabel.setSize(mainLabel.getPrefWidth(), mainLabel.getPrefHeight());
    }
    
    public String getText()
    {
    	return mainLabel.getText().toString();
    }
    
    @Override
    public void draw(Batch batch, float parentAlpha) 
    {
    	// getX(1) and getY(1) give the group's center (alignment 1 is Align.center); the labels'
    	// lower-left corners go there in the parent's coordinates, because they are drawn directly
    	// here rather than through Group.draw.
    	mainLabel.setPosition(getX(1), getY(1));
	    substrateLabel.setPosition(getX(1), getY(1)-GameResolution.BorderSize);
    	substrateLabel.draw(batch, parentAlpha);
    	mainLabel.draw(batch, parentAlpha);
    }
    
    @Override
    public void setScale(float x, float y)
    {
    	// Only x is applied, to both labels; getScaleX and getScaleY read the main label's font
    	// scale back.
    	mainLabel.setFontScale(x);
    	substrateLabel.setFontScale(x);
    	substrateLabel.setSize(mainLabel.getPrefWidth(), mainLabel.getPrefHeight());
    	mainLabel.setSize(mainLabel.getPrefWidth(), mainLabel.getPrefHeight());
    }
    
    @Override
    public float getScaleX()
    {
		return mainLabel.getFontScaleX();
    }
    
    @Override
    public float getScaleY()
    {
		return mainLabel.getFontScaleY();
    }
}
