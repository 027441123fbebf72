/*
 * Builds two HUD counters, each by filling a caller-supplied Group with a sprite image and a
 * numeric label that starts at "0". Image sizes and positions come from GameResolution and
 * GamePosition constants. The label's font size and vertical position come from the group's width,
 * so the group must be sized before either method is called. The stone variant also stacks a
 * hidden "cross" image exactly over the stone image.
 */
package com.sytenor.screen.scene2d.ui.factory;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.screen.scene2d.ui.MyLabel;
import com.sytenor.utils.ColorTextureCreater;
import com.sytenor.utils.GamePosition;
import com.sytenor.utils.GameResolution;

public class InfoFactory {

    public static void createMobInfo(Group group){
        Image mobImage = new Image(Sytenor.getSkin().getSprite("mob_simple"));
        mobImage.setSize(GameResolution.UILeftMobInfoImageWidth, GameResolution.UILeftMobInfoImageHeight);
        mobImage.setX(GamePosition.UILeftMobInfoImagePositionX);
        mobImage.setY(GamePosition.UILeftMobInfoImagePositionY);

        // The two colors come from packed RGBA8888 ints and are passed to MyLabel as its two color
        // arguments.
        MyLabel mobText = new MyLabel("0", ColorTextureCreater.rgba8888ToColor(404232447), ColorTextureCreater.rgba8888ToColor(-858993409));
        // Font size is half the group width: a 120-wide group gives 60, and a zero-width group
        // gives 0.
        mobText.setFontSize(group.getWidth() / 2);
        // Align.center makes the given point the label's center; y is a third of the group width,
        // e.g. 40 for a 120-wide group.
        mobText.setPosition(GamePosition.UILeftMobInfoLabelCenterPositionX, group.getWidth() / 3, Align.center);

        group.addActor(mobImage);
        group.addActor(mobText);
    }

    public static void createStoneInfo(Group group){
        Image stoneImage = new Image(Sytenor.getSkin().getSprite("stone"));
        stoneImage.setSize(GameResolution.UIRightStoneInfoImageWidth, GameResolution.UIRightStoneInfoImageHeight);
        stoneImage.setX(GamePosition.UIRightStoneInfoImagePositionX);
        stoneImage.setY(GamePosition.UIRightStoneInfoImagePositionY);
        Image crossImage = new Image(Sytenor.getSkin().getSprite("cross"));
        crossImage.setSize(GameResolution.UIRightStoneInfoImageWidth, GameResolution.UIRightStoneInfoImageHeight);
        crossImage.setX(GamePosition.UIRightStoneInfoImagePositionX);
        crossImage.setY(GamePosition.UIRightStoneInfoImagePositionY);
        // Starts hidden. It has the same size and position as the stone image and is added after
        // it, so once shown it draws on top.
        crossImage.setVisible(false);

        MyLabel stoneText = new MyLabel("0", ColorTextureCreater.rgba8888ToColor(404232447), ColorTextureCreater.rgba8888ToColor(-858993409));
        stoneText.setFontSize(group.getWidth()/2);
        stoneText.setPosition(GamePosition.UIRightStoneInfoLabelCenterPositionX, group.getWidth() / 3, Align.center);

        // Add order sets draw order: stone first, then the cross over it, then the label over
        // both.
        group.addActor(stoneImage);
        group.addActor(crossImage);
        group.addActor(stoneText);
    }
}
