/*
 * Holds a private constructor, a static unique-instance slot and a level counter starting at 0.
 */
package com.sytenor.level.factory;

public class LevelFactory {
    private static LevelFactory unique;
    private int currentLevel = 0;

    private LevelFactory() {

    }
}
