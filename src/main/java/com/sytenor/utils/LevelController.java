/*
 * Per-level counters of attempts, added mobs and added tiles, plus a speed reduction that grows in
 * 0.05 steps; each except attempts can be reset to zero.
 */
package com.sytenor.utils;

public class LevelController {
    private int attempts = 0;
    private int plusMob = 0;
    private int plusTile = 0;
    private float minusSpeed = 0;

    public LevelController() {
    }

    public void inctementAttempts() {
        attempts+=1;
    }

    public void inctementMobs() {
        plusMob += 1;
    }

    public void inctementTiles() {
        plusTile += 1;
    }

    /**
     * Float steps accumulate, so three calls give about 0.15.
     */
    public void incrementMinusSpeed() {
        minusSpeed += 0.05f;
    }

    public int getAttempts() {
        return attempts;
    }

    public int getPlusMobs() {
        return plusMob;
    }

    public int getPlusTiles() {
        return plusTile;
    }

    public float getMinusSpeed() {
        return minusSpeed;
    }

    public void clearPlusTiles() {
        plusTile = 0;
    }

    public void clearPlusMob() {
        plusMob = 0;
    }

    public void clearMinusSpeed() {
        minusSpeed = 0;
    }
}
