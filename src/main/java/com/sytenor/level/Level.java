/*
 * Holds one puzzle layout: a grid of integer cell codes, a tile count, mob start positions, a
 * speed value, a double flag and the move limits for stars. Bundled levels come from
 * levels/<n>.xml, online ones from an XML string; both go through myParse and then setMobCount.
 * The tutorial layout is built in code. During play the setPlus and setMinus methods change counts
 * or speed, then tell GameScreen's level controller to clear the matching bonus.
 */
package com.sytenor.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.sytenor.screen.GameScreen;
import com.sytenor.screen.MultiplayerScreen;
import com.sytenor.screen.ScreenManager;
import com.sytenor.screen.WindowScreen;
import com.sytenor.screen.menu.CheckConnectionMenu;
import com.sytenor.screen.multiplayerscreen.MultiLevelButton;
import com.sytenor.utils.PostRequests;

import java.io.IOException;

public class Level {

    private int numLevel = 0;
    private int stoneCount;
    private int mobCount;
    /**
     * Indexed matrix[x][y]: x spans the first dimension, 10 wide, and y the second, 8 for XML
     * levels and 6 for the tutorial.
     */
    private int[][] matrix;
    private Array<Vector2> startPositions = new Array<Vector2>();
    private int numMobPlus = 0;
    /**
     * Index 0 holds the three-star move limit and index 1 the two-star limit. Online levels never
     * fill them, so both stay 0.
     */
    private int[] actionsForStars = new int[2];
    private boolean isOnlineLevel = false;
    private boolean isOnPublishing = false;
    public String name = "";
    private int levelId;
    private boolean isRated = false;
    private MultiLevelButton multiLevelButton = null;
    private float speed;
    private boolean doubleInit;
    private boolean isBonus = false;

    public Level() {

    }

    public Level(int numLevel) {
        matrix = new int[10][8];
        this.numLevel = numLevel;

        //получаем уровень
        try {
            // A missing file or required element is printed and swallowed, leaving a partly filled
            // level. mobCount is still set from the start positions that were read.
            XmlReader xml = new XmlReader();
            FileHandle file = Gdx.files.internal("levels/" + numLevel + ".xml");
            XmlReader.Element level = xml.parse(file);
            myParse(level);

        } catch (Exception e) {
            e.printStackTrace();
        }

        setMobCount();

    }

    public Level(String xmlStr, int levelId, String name) {
        matrix = new int[10][8];
        // This must be set before myParse, which skips the star limits for online levels. Parse
        // errors in this constructor reach the caller.
        this.isOnlineLevel = true;
        this.levelId = levelId;
        this.name = name;
        //получаем уровень
        XmlReader xmlReader = new XmlReader();
        XmlReader.Element level = xmlReader.parse(xmlStr);
        myParse(level);
        setMobCount();
    }

    public Level(boolean isTutorial){
        // A 10 by 6 grid with one cell coded 1 at (8,5), one start at (4,0), 3 tiles and speed
        // 0.5. numLevel stays 0.
        matrix = new int[10][6];
        matrix[8][5] = 1;
        startPositions.add(new Vector2(4, 0));
        stoneCount = 3;
        doubleInit = false;
        speed = 0.5f;
        setMobCount();
    }

    /**
     * Any nonzero isRated counts as rated. button must be a MultiLevelButton, otherwise the cast throws
     * ClassCastException.
     */
    public Level(String xmlStr, int levelId, String name, int isRated, Actor button) {
        this(xmlStr, levelId, name);
        if (isRated == 0) {
            this.isRated = false;
        } else {
            this.isRated = true;
        }
        this.multiLevelButton = (MultiLevelButton) button;
    }


    public Level(String xmlStr, int levelId, String name, boolean isPublishing) {
        this(xmlStr, levelId, name);
        this.isOnPublishing = true;
    }


    public Level(int numLevel, boolean isBonus) {
        this(numLevel);
        this.isBonus = isBonus;
    }



    private void myParse(XmlReader.Element level) {

        //достаем ячейки-тайлы
        XmlReader.Element cells = level.getChildByName("cells");
        for (int i = 0; i < cells.getChildCount(); i++) {
            XmlReader.Element cell = cells.getChild(i);
            int x = cell.getIntAttribute("x");
            int y = cell.getIntAttribute("y");
            // Cells outside the grid are skipped instead of throwing an index error.
            if (x < 0 || x >= matrix.length || y < 0 || y >= matrix[x].length) {
                continue;
            }
            matrix[x][y] = cell.getIntAttribute("value");
        }

        //достаем количество тайлов
        stoneCount = level.getChildByName("tile").getIntAttribute("counts", 0);

        //начальные позиции мобов
        XmlReader.Element startPos = level.getChildByName("starterPositions");
        for (int i = 0; i < startPos.getChildCount(); i++) {
            XmlReader.Element start = startPos.getChild(i);
            startPositions.add(new Vector2(start.getIntAttribute("x"), start.getIntAttribute("y")));
        }

        // достаем параметр isDouble
        if("true".equals(level.getChildByName("params").getAttribute("isDouble", "false"))){
            doubleInit = true;
        } else {
            doubleInit = false;
        }

        //достаем параметр speed
        if(level.getChildByName("params").getAttribute("speed", "medium").equals("low")){
            speed = 0.8f;
        }
        if(level.getChildByName("params").getAttribute("speed", "medium").equals("medium")){
            speed = 0.5f;
        }
        if(level.getChildByName("params").getAttribute("speed", "medium").equals("high")){
            speed = 0.35f;
        }

        //количество действий для 2 и 3 звезд
        if (!isOnlineLevel) {
            actionsForStars[0] = level.getChildByName("stars").getIntAttribute("three", 1);
            actionsForStars[1] = level.getChildByName("stars").getIntAttribute("two", 1);
        }
    }

    public int getNumLevel() {
        return numLevel;
    }

    public int[][] getMatrix() {
        return matrix;
    }

    public int getStoneCount() {
        return stoneCount;
    }

    public int getMobCount() {
        return mobCount;
    }

    public float getSpeed(){
        return speed;
    }

    public boolean isDoubleInit(){
        return doubleInit;
    }

    private void setMobCount() {
        mobCount = startPositions.size;
    }

    public Vector2 getStartPosition(int i) {
        return (i >= startPositions.size) ? null : startPositions.get(i);
    }

    /**
     * These setters write raw cell codes 1, 2, 3 and 4, and 10 plus the portal number for portals,
     * so portal 2 becomes 12.
     */
    protected void setFinal(int x, int y) {
        matrix[x][y] = 1;
    }

    protected void setStone(int x, int y) {
        matrix[x][y] = 2;
    }

    protected void setRestricted(int x, int y) {
        matrix[x][y] = 3;
    }

    protected void setDeleter(int x, int y) {
        matrix[x][y] = 4;
    }

    protected void setPortal(int x, int y, int numPortal) {
        matrix[x][y] = 10 + numPortal;
    }

    public Array<Vector2> getStartPositions() {
        return startPositions;
    }

    public int getActionsFor2Stars() {
        return actionsForStars[1];
    }

    public int getActionsFor3Stars() {
        return actionsForStars[0];
    }

    /**
     * Needs an active level controller. stoneCount grows by count, so 3 tiles plus 2 gives 5.
     */
    public void setPlusTiles(int count) {
        stoneCount+=count;
        GameScreen.getLevelController().clearPlusTiles();
    }

    public void setPlusMobs(int count) {
        if(count != 0) {
            // Reuses existing start positions in turn. With 2 mobs, the first call appends entry 0
            // and makes mobCount 3; the next appends entry 1 % 3 = 1. The appended Vector2 is the
            // same object as its source. mobCount must be above zero for the modulo.
            startPositions.add(startPositions.get(numMobPlus % mobCount));
            numMobPlus++;
            setMobCount();
            GameScreen.getLevelController().clearPlusMob();
        }
    }

    public void setMinusSpeed(float speed) {
        // The argument is added, so its sign decides the direction: 0.5 plus 0.3 gives 0.8.
        this.speed += speed;
        GameScreen.getLevelController().clearMinusSpeed();
    }

    public boolean isOnlineLevel() {
        return isOnlineLevel;
    }

    public boolean isOnPublishing() {
        return isOnPublishing;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLaunch() {
        Gdx.net.sendHttpRequest(PostRequests.createSetLaunchRequest(getLevelId(), MultiplayerScreen.playerId), new Net.HttpResponseListener() {

            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {

            }

            @Override
            public void failed(Throwable t) {
                // HTTP callbacks run off the rendering thread, so the screen switch is posted back
                // to it. The CheckConnectionMenu actor must exist on the window stage, or drawMenu
                // is called on null.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        ScreenManager.setWindowScreen();
                        ((CheckConnectionMenu) WindowScreen.getStage().getRoot().findActor("CheckConnectionMenu")).drawMenu();
                    }
                });

            }

            @Override
            public void cancelled() {

            }
        });
    }

    public boolean isRated() {
        return isRated;
    }

    public MultiLevelButton getButton() {
        return multiLevelButton;
    }

    public boolean isBonus(){
        return isBonus;
    }

}
