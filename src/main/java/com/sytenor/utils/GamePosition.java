/*
 * Derives screen coordinates for the game field, info boxes, buttons and level screen from the
 * sizes in GameResolution and keeps them in static fields. The static block and reCalc assign the
 * same fields in the same order. Several getters return fields set earlier in that order, so the
 * order must be kept. Because the values read GameResolution, reCalc yields current positions only
 * when it runs after GameResolution.reCalc.
 */
package com.sytenor.utils;

public class GamePosition {
    public static float GameFieldPositionX;
    public static float MobStartPositionX;
    public static float UILeftMobInfoPositionY;
    public static float UIRightMobInfoPositionY;
    public static float UILeftMobInfoImagePositionX;
    public static float UILeftMobInfoImagePositionY;
    public static float UILeftMobInfoLabelCenterPositionX;
    public static float UIRightStoneInfoImagePositionX;
    public static float UIRightStoneInfoImagePositionY;
    public static float UIRightStoneInfoLabelCenterPositionX;
    public static float UIRightPositionX;
    public static float LabelInButtonPlusX;
    public static float ImageInButtonMinusX;
    public static float MenuButtonPadBottomY;
    public static float LevelLinePositionY;
    public static float LevelBoxPositionY;
    public static float LevelJointPositionY;
    public static float DistanceBetweenLevelBoxX;
    public static float LevelScreenPlayButtonX;
    public static float LevelScreenPlayButtonY;

    static {
        GameFieldPositionX = getGameFieldPositionX();
        MobStartPositionX = -100;
        UILeftMobInfoPositionY = getUILeftMobInfoPositionY();
        UIRightMobInfoPositionY = getUIRightMobInfoPositionY();
        UILeftMobInfoImagePositionX = getUILeftMobInfoImagePositionX();
        UILeftMobInfoImagePositionY = getUILeftMobInfoImagePositionY();
        UILeftMobInfoLabelCenterPositionX = getUILeftMobInfoLabelCenterPositionX();
        UIRightStoneInfoImagePositionX = getUIRightStoneInfoImagePositionX();
        UIRightStoneInfoImagePositionY = getUIRightStoneInfoImagePositionY();
        UIRightStoneInfoLabelCenterPositionX = getUIRightStoneInfoLabelCenterPositionX();
        UIRightPositionX = getUIRightPositionX();
        LabelInButtonPlusX = getLabelInButtonPlusX();
        ImageInButtonMinusX = getImageInButtonMinusX();
        MenuButtonPadBottomY = getMenuButtonPadBottomY();
        LevelLinePositionY = getLevelLinePositionY();
        LevelBoxPositionY = getLevelBoxPositionY();
        LevelJointPositionY = getLevelJointPositionY();
        DistanceBetweenLevelBoxX = 370;
        LevelScreenPlayButtonX = getLevelScreenPlayButtonX();
        LevelScreenPlayButtonY = getLevelScreenPlayButtonY();
    }

    /**
     * With the 16:10 sizes (FullWidth 1423, GameFieldWidth 1000), this centres the field at x =
     * (1423 - 1000) / 2 = 211.5.
     */
    private static float getGameFieldPositionX() {
        return (GameResolution.FullWidth - GameResolution.GameFieldWidth) / 2;
    }

    /**
     * Centres the info box vertically in its panel: an info box 322.4 high in an 800 panel gives
     * (800 - 322.4) / 2 = 238.8.
     */
    private static float getUILeftMobInfoPositionY() {
        return (GameResolution.UILeftHeight - GameResolution.UILeftMobInfoHeight) / 2;
    }

    /**
     * Copies the left value, so it must be assigned after UILeftMobInfoPositionY.
     */
    private static float getUIRightMobInfoPositionY() {
        return UILeftMobInfoPositionY;
    }

    /**
     * Centres the image horizontally in the info box: (201.5 - 130) / 2 = 35.75 with the 16:10
     * sizes.
     */
    private static float getUILeftMobInfoImagePositionX() {
        return (GameResolution.UILeftMobInfoWidth - GameResolution.UILeftMobInfoImageWidth) / 2;
    }

    /**
     * Puts the image at the top of the info box: 322.4 - 130 = 192.4 in the 16:10 case.
     */
    private static float getUILeftMobInfoImagePositionY() {
        return GameResolution.UILeftMobInfoHeight - GameResolution.UILeftMobInfoImageHeight;
    }

    /**
     * The label centre is 1.1 times half the box width: 201.5 * 1.1 / 2 = 110.825.
     */
    private static float getUILeftMobInfoLabelCenterPositionX() {
        return GameResolution.UILeftMobInfoWidth * 1.1f / 2;
    }

    /**
     * This getter and the next two reuse the left mob info values, so the right stone info is laid
     * out the same way; they must run after those values are set.
     */
    private static float getUIRightStoneInfoImagePositionX() {
        return UILeftMobInfoImagePositionX;
    }

    private static float getUIRightStoneInfoImagePositionY() {
        return UILeftMobInfoImagePositionY;
    }

    private static float getUIRightStoneInfoLabelCenterPositionX() {
        return UILeftMobInfoLabelCenterPositionX;
    }

    /**
     * Left panel width plus field width plus four borders: 201.5 + 1000 + 20 = 1221.5 for 16:10.
     */
    private static float getUIRightPositionX() {
        return GameResolution.UILeftWidth + GameResolution.GameFieldWidth + GameResolution.BorderSize * 4;
    }

    /**
     * The offset scales with button width: 188.90625 / 4.7 is about 40.2 here, and the next
     * getter's / 4.2 gives about 45.0.
     */
    private static float getLabelInButtonPlusX() {
        return GameResolution.MyButtonWidth / 4.7f;
    }

    private static float getImageInButtonMinusX() {
        return GameResolution.MyButtonWidth / 4.2f;
    }

    private static float getMenuButtonPadBottomY() {
        return 25f;
    }

    /**
     * Centres the level line vertically: 800 / 2 - 133.33 / 2 = 333.33.
     */
    private static float getLevelLinePositionY() {
        return GameResolution.FullHeight / 2 - GameResolution.LevelLineHeight / 2;
    }

    /**
     * Box and joint Y are measured from the level line and centre them within its height: 133.33 /
     * 2 - 66.67 / 2 = 33.33 for the box.
     */
    private static float getLevelBoxPositionY() {
        return GameResolution.LevelLineHeight / 2 - GameResolution.LevelBoxHeight / 2;
    }

    private static float getLevelJointPositionY() {
        return GameResolution.LevelLineHeight / 2 - GameResolution.LevelJointHeight / 2;
    }

    /**
     * Centres the button horizontally: 1423 / 2 - 363.93 / 2 is about 529.5.
     */
    private static float getLevelScreenPlayButtonX() {
        return GameResolution.FullWidth / 2 - GameResolution.LevelScreenButtonWidth / 2;
    }

    /**
     * Centres the button on one sixth of the height: 800 / 6 - 133.33 / 2 = 66.67.
     */
    private static float getLevelScreenPlayButtonY() {
        return GameResolution.FullHeight / 6 - GameResolution.LevelScreenButtonHeight / 2;
    }

    /**
     * Repeats the static block's assignments in the same order to pick up changed GameResolution
     * values.
     */
    public static void reCalc() {
        GameFieldPositionX = getGameFieldPositionX();
        MobStartPositionX = -100;
        UILeftMobInfoPositionY = getUILeftMobInfoPositionY();
        UIRightMobInfoPositionY = getUIRightMobInfoPositionY();
        UILeftMobInfoImagePositionX = getUILeftMobInfoImagePositionX();
        UILeftMobInfoImagePositionY = getUILeftMobInfoImagePositionY();
        UILeftMobInfoLabelCenterPositionX = getUILeftMobInfoLabelCenterPositionX();
        UIRightStoneInfoImagePositionX = getUIRightStoneInfoImagePositionX();
        UIRightStoneInfoImagePositionY = getUIRightStoneInfoImagePositionY();
        UIRightStoneInfoLabelCenterPositionX = getUIRightStoneInfoLabelCenterPositionX();
        UIRightPositionX = getUIRightPositionX();
        LabelInButtonPlusX = getLabelInButtonPlusX();
        ImageInButtonMinusX = getImageInButtonMinusX();
        MenuButtonPadBottomY = getMenuButtonPadBottomY();
        LevelLinePositionY = getLevelLinePositionY();
        LevelBoxPositionY = getLevelBoxPositionY();
        LevelJointPositionY = getLevelJointPositionY();
        DistanceBetweenLevelBoxX = 370;
        LevelScreenPlayButtonX = getLevelScreenPlayButtonX();
        LevelScreenPlayButtonY = getLevelScreenPlayButtonY();
    }
}
