/*
 * Holds camera and game field sizes that GameResolution reads; CAMERA_WIDTH is not assigned here,
 * so it stays 0.
 */
package com.sytenor.utils;

public class Constants {
    public static float CAMERA_WIDTH;
    public static float CAMERA_HEIGHT;
    public static float GAME_FIELD_WIDTH;
    public static float GAME_FIELD_HEIGHT;
    static {
        CAMERA_HEIGHT = 800;
        GAME_FIELD_WIDTH = 1000;
        GAME_FIELD_HEIGHT = 800;
    }
}
