/*
 * Assembles the game's one libGDX Skin in its constructor: it builds the texture atlas, runs the
 * color-texture step, registers two fonts and twelve sounds by name, then adds every region of the
 * atlas. Other classes get the result from getSkin() and look entries up by these names, such as
 * "font" in MyLabel and "menu_sound" passed to Sytenor.playSound. updateColor() repeats the color,
 * font and sound steps but not the atlas steps.
 */
package com.sytenor.screen.scene2d.skin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.sytenor.utils.ColorTextureCreater;
import com.sytenor.utils.FontCreater;
import com.sytenor.utils.MyTextureAtlas;

public class MySkin 
{
	private Skin skin = new Skin();
	
	public MySkin()
	{
		// The new instance is not kept; the atlas is read further down through the static
		// getTextureAtlas().
		new MyTextureAtlas();
		addColors();
		addFonts();
		addSounds();
		skin.addRegions(MyTextureAtlas.getTextureAtlas());
       
	}
	
	private void addSounds()
	{
		// Each key is the file name plus "_sound"; Skin.add under a name already present replaces
		// the earlier entry, which is what updateColor() relies on when it runs this again.
		skin.add("busy_sound", Gdx.audio.newSound(Gdx.files.internal("sounds/busy.mp3")), Sound.class);
		skin.add("color_sound", Gdx.audio.newSound(Gdx.files.internal("sounds/color.mp3")), Sound.class);
		skin.add("death_sound", Gdx.audio.newSound(Gdx.files.internal("sounds/death.mp3")), Sound.class);
		skin.add("inGray_sound", Gdx.audio.newSound(Gdx.files.internal("sounds/inGray.mp3")), Sound.class);
		skin.add("leave_sound", Gdx.audio.newSound(Gdx.files.internal("sounds/leave.mp3")), Sound.class);
		skin.add("losing_sound", Gdx.audio.newSound(Gdx.files.internal("sounds/losing.mp3")), Sound.class);
		skin.add("menu_sound", Gdx.audio.newSound(Gdx.files.internal("sounds/menu.mp3")), Sound.class);
		skin.add("pause_sound", Gdx.audio.newSound(Gdx.files.internal("sounds/pause.mp3")), Sound.class);
		skin.add("portal_sound", Gdx.audio.newSound(Gdx.files.internal("sounds/portal.mp3")), Sound.class);
		skin.add("step1_sound", Gdx.audio.newSound(Gdx.files.internal("sounds/step1.mp3")), Sound.class);
		skin.add("step2_sound", Gdx.audio.newSound(Gdx.files.internal("sounds/step2.mp3")), Sound.class);
		skin.add("win_sound", Gdx.audio.newSound(Gdx.files.internal("sounds/win.mp3")), Sound.class);
	}
	
	public Skin getSkin()
	{
		return skin;
	}
	
	private void addColors()
	{
		ColorTextureCreater.createColorTexture();
		ColorTextureCreater.createFieldTexture();
		
	}
	
	private void addFonts()
	{
		// Two separate fonts built from the same arguments; "default" is the name Skin.get(Class)
		// looks up when no name is given.
		skin.add("font", FontCreater.createBitmapFont("pixelcur",28));
		skin.add("default", FontCreater.createBitmapFont("pixelcur",28));

	}
	
	public void updateColor()
	{
		addColors();
		addFonts();
		addSounds();
	}
}
