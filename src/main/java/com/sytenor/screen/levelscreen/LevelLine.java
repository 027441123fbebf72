/*
 * Builds the horizontally scrolling level-selection strip: a tinted background, one LevelBox per
 * level from 0 to maxLevels every 300 units, and a mob image standing on the selected box. The
 * selected level lives in levelMemory and is shown in the SelectedLevelLabel; it starts as the
 * first level without stars, and tapping an open box changes it, updates the label and slides the
 * mob there. A drag listener on the outer group scrolls the strip.
 */
package com.sytenor.screen.levelscreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Array;
import com.sytenor.Sytenor;
import com.sytenor.utils.ColorTextureCreater;
import com.sytenor.utils.GameResolution;
import com.sytenor.utils.StringFunctions;

public class LevelLine extends Group {

	private Image mob;
	private Array<Integer> numsLevel;
	private LevelMemory levelMemory = new LevelMemory();
	int maxLevels = 0;
    private DragListener dragListener;
	
	public LevelLine(final Group group, final SelectedLevelLabel myLabel) {
		boolean isBuy = StringFunctions.isBuyLevels();
		if(isBuy){
			// Without the purchase only levels 0 to 25 are built and scrollable; the same limit
			// bounds getFirstFreeLevel.
			maxLevels = Sytenor.maxLevel;
		}else{
			maxLevels = 25;
		}
		
		setHeight(GameResolution.FullHeightUI);

		Preferences prefs = Gdx.app.getPreferences("Save data");
		final int resultLevel = prefs.getInteger("resultLevel", 0);
		
		int mobLevel = getFirstFreeLevel();
		levelMemory.setSelect(mobLevel);
		myLabel.getLabel().setText(Sytenor.getLanguageController().getString("level") + " " +levelMemory.getSelect());
		myLabel.updateSize(mobLevel);

		addBackground();
		
		addLevelBox(resultLevel, myLabel);

		setPosition(getLevelLinePositionX(mobLevel), 0);
		// scrolls the line horizontally, clamped between the first and the last level
		dragListener = new DragListener(){
		// libGDX 1.11 measures the delta as current - last; the strip was written for last - current.
		@Override
		public float getDeltaX() {
			return -super.getDeltaX();
		}

		public void drag (InputEvent event, float x, float y, int pointer) {
			
				// The line moves opposite to the drag delta. It moves freely inside the range, stops
				// on a bound it would pass, and moves only inward when it sits exactly on a bound.
				if(getX() < GameResolution.FullWidthUI/2f - 50 && getX() > -maxLevels*300 + GameResolution.FullWidthUI/2f - 50){
					setX(Math.max(-maxLevels*300 + GameResolution.FullWidthUI/2f - 50, Math.min(GameResolution.FullWidthUI/2f - 50, getX() - getDeltaX())));
				}else if(getX() == GameResolution.FullWidthUI/2f - 50 && getDeltaX() > 0 || getX() == -maxLevels*300 + GameResolution.FullWidthUI/2f - 50 && getDeltaX() < 0){
					setX(getX() - getDeltaX());
				}else{
					if(getDeltaX() < 0){
						setX(GameResolution.FullWidthUI/2f - 50);
					}
					if(getDeltaX() > 0){
						setX(-maxLevels*300 + GameResolution.FullWidthUI/2f - 50);
					}
				}

			}

		};

		// Attached to the passed group rather than the strip, so a drag anywhere on that group
		// scrolls it.
		group.addListener(dragListener);
		
		// Added last so the mob draws above the background and boxes.
		initMob(mobLevel);
	}

	private void addBackground() {
		// 61 tiles from i = -5 to 55, each FullHeightUI/3 wide, starting 100 left of the strip
		// origin; the tint changes every five tiles, the first band spanning i -5 to 5 and the
		// last 46 to 55, and the bands after 30 repeat those before it.
		for(int i = -5; i <= 55; i++){
			Image image;
			if(i % 2  == 0){
				image = new Image(Sytenor.getSkin().getSprite("levelmenu_background1"));
			}else{
				image = new Image(Sytenor.getSkin().getSprite("levelmenu_background2"));
			}
			image.setSize(GameResolution.FullHeightUI*360f/1080,GameResolution.FullHeightUI);
			image.setPosition(i*image.getWidth() - 100, 0);
			
			if(i <= 5){
				image.setColor(ColorTextureCreater.rgba8888ToColor(0xffffffff));
			}else if(i <= 10){
				image.setColor(ColorTextureCreater.rgba8888ToColor(0xffd7cbff));
			}else if(i <= 15){
				image.setColor(ColorTextureCreater.rgba8888ToColor(0xffecb8ff));
			}else if(i <= 20){
				image.setColor(ColorTextureCreater.rgba8888ToColor(0xccf4ffff));
			}else if(i <= 25){
				image.setColor(ColorTextureCreater.rgba8888ToColor(0xafcedbff));
			}else if(i <= 30){
				image.setColor(ColorTextureCreater.rgba8888ToColor(0xffffffff));
			}else if(i <= 35){
				image.setColor(ColorTextureCreater.rgba8888ToColor(0xffd7cbff));
			}else if(i <= 40){
				image.setColor(ColorTextureCreater.rgba8888ToColor(0xffecb8ff));
			}else if(i <= 45){
				image.setColor(ColorTextureCreater.rgba8888ToColor(0xccf4ffff));
			}else if(i <= 55){
				image.setColor(ColorTextureCreater.rgba8888ToColor(0xafcedbff));
			}
			
			addActor(image);
		}
	}

	private void initMob(int level) {
		mob = new Image(Sytenor.getSkin().getSprite("mob_simple"));
		mob.setSize(100, 100);
		// x level*300 matches that level's box, and y 600 is the top of a box (400 plus its 200
		// height), so the mob stands on it.
		mob.setPosition(level*300, 600);
		mob.setName("mob");
		addActor(mob);
		
	}

    private void addLevelBox(final int resultLevel, final SelectedLevelLabel myLabel) {
    	int posX = 0;
    	
    	int numMaxLevel;
    	// Purchasers get five levels past the last result unlocked, others one; e.g. resultLevel 4
    	// without purchase opens levels 0 to 5, plus any listed by getPlusOpenLevels.
    	if(StringFunctions.isBuyLevels()){
    		numMaxLevel = resultLevel+5;
    	}else{
    		numMaxLevel = resultLevel+1;
    	}
		for (int i = 0; i <= maxLevels; i++) {
			final int numLevel = i;
			Array<Integer> plusOpenLevels = getPlusOpenLevels();
			LevelBox levelBox;
			if (i <= numMaxLevel || plusOpenLevels.contains(i, true)) {
				levelBox = new LevelBox(numLevel, posX, true);
				// Only open boxes get this listener, so locked boxes ignore taps.
				levelBox.addListener(new ClickListener() {
					
					@Override
					public void clicked(InputEvent event, float x, float y) {
						Sytenor.playSound("menu_sound");
						levelMemory.setSelect(numLevel);
						
						if(numLevel == 0){
							myLabel.getLabel().setText(Sytenor.getLanguageController().getString("tutorial"));
						}else{
							myLabel.getLabel().setText(Sytenor.getLanguageController().getString("level") + " " +numLevel);
						}
						myLabel.updateSize(numLevel);
						
						updateMobPosition();
					}
					
				});
				
			} else {
				levelBox = new LevelBox(numLevel, posX, false);
			}
			addActor(levelBox);
			posX = posX + 1;
		}
	}

	private float getLevelLinePositionX(int level){
		// A box's centre is at level*300+50, so this puts it on the screen centre; level 3 gives
		// -900 + FullWidthUI/2 - 50. The drag limits use this formula for levels 0 and maxLevels.
		return -level * 300 + GameResolution.FullWidthUI/2f - 50;
	}

	public int getLevel() {
		return levelMemory.getSelect();
	}

	private void updateMobPosition() {
		// Slides the mob over 0.2 seconds to the selected box, keeping it at y 600.
		MoveToAction action = new MoveToAction();
		action.setDuration(0.2f);
		action.setPosition(levelMemory.getSelect()*300, 600);
		mob.addAction(action);
	}

	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
	
	private int getFirstFreeLevel() {
		Preferences prefs = Gdx.app.getPreferences("stars");
		
		int firstFreeLevel = 0;
		// Level 0 is skipped, so the result is at least 1 when maxLevels is; e.g. stars on 1 and 2
		// but not 3 gives 3, and stars on every level fall back to maxLevels.
		for(int i = 1; i <= maxLevels; i ++){
			if(prefs.getInteger(i+"", 0) == 0){
				firstFreeLevel = i;
				break;
			}
		}
		
		if(firstFreeLevel == 0){
			firstFreeLevel = maxLevels;
		}
		return firstFreeLevel;
	}
	

	public static Array<Integer> getPlusOpenLevels(){
		Array<Integer> arrayInt = new Array<Integer>();
		// Parses the comma-separated level numbers saved under "OpenNextLevels"; a piece that is
		// not an integer makes Integer.parseInt throw NumberFormatException.
		String tempStr = Gdx.app.getPreferences("OpenNextLevels").getString("OpenNextLevels", "");
		if(tempStr !=""){
			String[] arrStr = tempStr.split(",");
			for(String piece : arrStr){
				arrayInt.add(Integer.parseInt(piece));
			}
			return arrayInt;
		}else{
			return arrayInt;
		}
	}

	
}
