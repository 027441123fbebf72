/*
 * Computes virtual layout sizes for the screen, game field, side panels, info boxes, buttons,
 * death menu and level screen from the window's aspect ratio and Constants. Windows at or below a
 * 16:10 ratio get a fixed area 1423 wide and 800 high. Wider ones keep Constants.CAMERA_HEIGHT and
 * stretch the width to match. The static block and reCalc fill the fields in dependency order,
 * since most are derived from earlier ones, so each getter must run after every field it reads.
 * GamePosition turns these sizes into coordinates.
 */
package com.sytenor.utils;

import com.badlogic.gdx.Gdx;

public class GameResolution {
    public static float CellWidth;
    public static float CellHeight;
    public static float BorderSize;

    public static float FullWidth;
    public static float FullHeight;
    public static float FullHeightUI;
    public static float FullWidthUI;

    public static float GameFieldWidth;
    public static float GameFieldHeight;

    public static float UILeftWidth;
    public static float UILeftHeight;
    public static float UIRightWidth;
    public static float UIRightHeight;
    public static float UILeftMobInfoWidth;
    public static float UILeftMobInfoHeight;
    public static float UIRightMobInfoWidth;
    public static float UIRightMobInfoHeight;
    public static float UILeftMobInfoImageWidth;
    public static float UILeftMobInfoImageHeight;
    public static float UIRightStoneInfoImageWidth;
    public static float UIRightStoneInfoImageHeight;
    public static float MyButtonWidth;
    public static float MyButtonHeight;
    public static float DeathMenuHeight;
    public static float DeathMenuWidth;
    public static float DeathMenuButtonWidth;
    public static float DeathMenuButtonHeight;
    public static float LevelBoxHeight;
    public static float LevelBoxWidth;
    public static float LevelMobHeight;
    public static float LevelMobWidth;
    public static float LevelJointHeight;
    public static float LevelJointWidth;
    public static float LevelLineHeight;
    public static float LevelScreenButtonHeight;
    public static float LevelScreenButtonWidth;


    static {
        CellWidth = 100;
        CellHeight = 100;
        BorderSize = 5;

        FullWidth = getFullWidth();
        FullHeight = getFullHeight();
        // Fixed UI height; getFullWidthUI derives the UI width from it and the aspect ratio.
        FullHeightUI = 900;
        FullWidthUI = getFullWidthUI();
        GameFieldWidth = getGameFieldWidth();
        GameFieldHeight = getGameFieldHeight();
        UILeftWidth = getUILeftWidth();
        UILeftHeight = getUILeftHeight();
        UIRightWidth = getUIRightWidth();
        UIRightHeight = getUIRightHeight();
        UILeftMobInfoWidth = getUILeftMobInfoWidth();
        UILeftMobInfoHeight = getUILeftMobInfoHeight();
        UIRightMobInfoWidth = getUIRightMobInfoWidth();
        UIRightMobInfoHeight = getUIRightMobInfoHeight();
        UILeftMobInfoImageWidth = getUILeftMobInfoImageWidth();
        UILeftMobInfoImageHeight = getUILeftMobInfoImageHeight();
        UIRightStoneInfoImageWidth = getUIRightStoneInfoImageWidth();
        UIRightStoneInfoImageHeight = getUIRightStoneInfoImageHeight();
        MyButtonWidth = getMyButtonWidth();
        MyButtonHeight = getMyButtonHeight();
        DeathMenuHeight = getDeathMenuHeight();
        DeathMenuWidth = getDeathMenuWidth();
        DeathMenuButtonWidth = getDeathMenuButtonWidth();
        DeathMenuButtonHeight = getDeathMenuButtonHeight();
        LevelBoxHeight = getLevelBoxHeight();
        LevelBoxWidth = getLevelBoxWidth();
        LevelMobHeight = getLevelMobHeight();
        LevelMobWidth = getLevelMobWidth();
        LevelJointHeight = getLevelJointHeight();
        LevelJointWidth = getLevelJointWidth();
        LevelLineHeight = getLevelLineHeight();
        LevelScreenButtonHeight = getLevelScreenButtonHeight();
        LevelScreenButtonWidth = getLevelScreenButtonWidth();
    }

    private static float getFullWidth() {
        // A ratio of 1.6 or less, such as 1280x800, yields 1423. A wider window such as 1920x1080
        // (1.78) takes the CAMERA_WIDTH == 0 branch: 800 * 1920 / 1080, about 1422.2.
        return (Gdx.graphics.getWidth() * 1f / Gdx.graphics.getHeight()) <= 1.6f ? 1423 : //16:10
                Constants.CAMERA_WIDTH == 0 ? (Constants.CAMERA_HEIGHT * Gdx.graphics.getWidth() / Gdx.graphics.getHeight()) : Constants.CAMERA_WIDTH;
    }

    /**
     * For 16:9, 900 * 1920 / 1080 = 1600, the same as the 16:10 value.
     */
    private static float getFullWidthUI() {
        return (Gdx.graphics.getWidth() * 1f / Gdx.graphics.getHeight()) <= 1.6f ? 1600 ://16:10
                (FullHeightUI * Gdx.graphics.getWidth() / Gdx.graphics.getHeight());
    }

    private static float getFullHeight() {
        // Above 16:10 the height stays at CAMERA_HEIGHT, which is 800 and non-zero; the
        // width-based branch applies only when it is 0.
        return (Gdx.graphics.getWidth() * 1f / Gdx.graphics.getHeight()) <= 1.6f ? 800 : //16:10
                Constants.CAMERA_HEIGHT == 0 ? (Constants.CAMERA_WIDTH * Gdx.graphics.getHeight() / Gdx.graphics.getWidth()) : Constants.CAMERA_HEIGHT;
    }

    private static float getGameFieldWidth() {
        return Constants.GAME_FIELD_WIDTH;
    }

    private static float getGameFieldHeight() {
        return Constants.GAME_FIELD_HEIGHT;
    }

    /**
     * Reserves the field plus four borders in the middle and splits the rest: (1423 - 1000 - 20) /
     * 2 = 201.5 for 16:10.
     */
    private static float getUILeftWidth() {
        return (FullWidth - GameFieldWidth - BorderSize * 4) / 2;
    }

    private static float getUILeftHeight() {
        return FullHeight;
    }

    /**
     * Subtracts only two borders, so the right panel is 5 wider than the left: 206.5 for 16:10.
     */
    private static float getUIRightWidth() {
        return (FullWidth - GameFieldWidth - BorderSize * 2) / 2;
    }

    private static float getUIRightHeight() {
        return FullHeight;
    }

    private static float getUILeftMobInfoWidth() {
        return UILeftWidth;
    }

    /**
     * The info box keeps a 1:1.6 width-to-height ratio, so a width of 201.5 gives a height of
     * 322.4.
     */
    private static float getUILeftMobInfoHeight() {
        return UILeftMobInfoWidth * 1.6f;
    }

    private static float getUIRightMobInfoWidth() {
        return UILeftMobInfoWidth;
    }

    private static float getUIRightMobInfoHeight() {
        return UILeftMobInfoHeight;
    }

    /**
     * A square image about 65% of the box width: 201.5 / 1.55 = 130.
     */
    private static float getUILeftMobInfoImageWidth() {
        return UILeftMobInfoWidth / 1.55f;
    }

    private static float getUILeftMobInfoImageHeight() {
        return UILeftMobInfoImageWidth;
    }

    private static float getUIRightStoneInfoImageWidth() {
        return UILeftMobInfoImageWidth;
    }

    private static float getUIRightStoneInfoImageHeight() {
        return UILeftMobInfoImageHeight;
    }

    /**
     * Buttons take 93.75% of the left panel width, 188.90625 for 16:10. The height uses a fixed
     * ratio of about 2.73, which gives about 69.2.
     */
    private static float getMyButtonWidth() {
        return UILeftWidth * 0.9375f;
    }

    private static float getMyButtonHeight() {
        return MyButtonWidth / 2.7295082f;
    }

    /**
     * A square menu; this getter reads DeathMenuHeight, so the height must be assigned first, as
     * the static block and reCalc do.
     */
    private static float getDeathMenuWidth() {
        return DeathMenuHeight;
    }

    /**
     * 70% of the height gives 560 at height 800, so the square buttons come to 560 / 3, about
     * 186.7.
     */
    private static float getDeathMenuHeight() {
        return FullHeight * 7 / 10;
    }

    private static float getDeathMenuButtonWidth() {
        return DeathMenuWidth / 3;
    }

    private static float getDeathMenuButtonHeight() {
        return DeathMenuButtonWidth;
    }

    /**
     * Reads LevelBoxHeight, which must be set first; 800 / 12 gives square boxes of about 66.7.
     */
    private static float getLevelBoxWidth() {
        return LevelBoxHeight;
    }

    private static float getLevelBoxHeight() {
        return FullHeight / 12;
    }

    private static float getLevelLineHeight() {
        return FullHeight / 6;
    }

    /**
     * The joint is 34 times as wide as it is tall, and its height is one eighth of the box: 66.67
     * / 8 = 8.33 high, about 283.3 wide. The height must be assigned first.
     */
    private static float getLevelJointWidth() {
        return LevelJointHeight * 34;
    }

    private static float getLevelJointHeight() {
        return LevelBoxHeight / 8;
    }

    /**
     * Keeps a 333:122 width-to-height ratio: a height of 800 / 6 = 133.33 gives a width of about
     * 363.9.
     */
    private static float getLevelScreenButtonWidth() {
        return LevelScreenButtonHeight * 333 / 122;
    }

    private static float getLevelScreenButtonHeight() {
        return FullHeight / 6;
    }

    /**
     * Twice the box in each axis, about 133.3 square at height 800.
     */
    private static float getLevelMobWidth() {
        return LevelBoxWidth * 2;
    }

    private static float getLevelMobHeight() {
        return LevelBoxHeight * 2;
    }

    /**
     * Recomputes the derived sizes in the same order as the static block. CellWidth, CellHeight,
     * BorderSize, FullHeightUI and FullWidthUI keep the values set at class initialization.
     */
    public static void reCalc() {
        FullWidth = getFullWidth();
        FullHeight = getFullHeight();
        GameFieldWidth = getGameFieldWidth();
        GameFieldHeight = getGameFieldHeight();
        UILeftWidth = getUILeftWidth();
        UILeftHeight = getUILeftHeight();
        UIRightWidth = getUIRightWidth();
        UIRightHeight = getUIRightHeight();
        UILeftMobInfoWidth = getUILeftMobInfoWidth();
        UILeftMobInfoHeight = getUILeftMobInfoHeight();
        UIRightMobInfoWidth = getUIRightMobInfoWidth();
        UIRightMobInfoHeight = getUIRightMobInfoHeight();
        UILeftMobInfoImageWidth = getUILeftMobInfoImageWidth();
        UILeftMobInfoImageHeight = getUILeftMobInfoImageHeight();
        UIRightStoneInfoImageWidth = getUIRightStoneInfoImageWidth();
        UIRightStoneInfoImageHeight = getUIRightStoneInfoImageHeight();
        MyButtonWidth = getMyButtonWidth();
        MyButtonHeight = getMyButtonHeight();
        DeathMenuHeight = getDeathMenuHeight();
        DeathMenuWidth = getDeathMenuWidth();
        DeathMenuButtonWidth = getDeathMenuButtonWidth();
        DeathMenuButtonHeight = getDeathMenuButtonHeight();
        LevelBoxHeight = getLevelBoxHeight();
        LevelBoxWidth = getLevelBoxWidth();
        LevelMobHeight = getLevelMobHeight();
        LevelMobWidth = getLevelMobWidth();
        LevelJointHeight = getLevelJointHeight();
        LevelJointWidth = getLevelJointWidth();
        LevelLineHeight = getLevelLineHeight();
        LevelScreenButtonHeight = getLevelScreenButtonHeight();
        LevelScreenButtonWidth = getLevelScreenButtonWidth();
    }
}
