/*
 * Works out level numbering from the files in a levels directory. It counts bundled levels to
 * decide which level follows the current one. It also reads the local directory, whose file names
 * must be plain integers, to list saved level numbers and pick the lowest unused one.
 */
package com.sytenor.utils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.sytenor.level.Level;
import com.sytenor.screen.GameScreen;

public class LevelManager
{
    /**
     * Returns the level after the current one, or a new Level with the same number when the
     * current one is already the last; with 10 bundled levels, level 10 yields level 10 again.
     */
    public static Level getNextLevel()
    {
        int max_lvl = getLevelCount();
        if (GameScreen.getCurrentLevel().getNumLevel() < max_lvl){
            return new Level(GameScreen.getCurrentLevel().getNumLevel()+1);
        }else{
            return new Level(GameScreen.getCurrentLevel().getNumLevel());
        }
    }

    public static int getLevelCount() {

        FileHandle directory;

        // Desktop builds read from ./bin/levels and every other platform from the internal levels
        // folder; every entry in the folder adds one to the count.
        if (Gdx.app.getType() == Application.ApplicationType.Desktop
                || Gdx.app.getType() == Application.ApplicationType.HeadlessDesktop) {
            directory = Gdx.files.internal("./bin/levels");
        }else{
            directory = Gdx.files.internal("levels");
        }

        FileHandle[] childrens = directory.list();

        return childrens.length;
    }

    public static Array<Integer> getNumsLevel(){
        FileHandle directory = Gdx.files.local("levels");
        FileHandle[] childrens = directory.list();

        Array<Integer> array = new Array<Integer>();

        for(FileHandle children: childrens)
        {
            array.add(Integer.parseInt(children.nameWithoutExtension()));
        }

        return array;
    }

    /**
     * Finds the smallest positive number that no file name uses: names 1, 2 and 4 give 3, and an
     * empty directory gives 1; a non-numeric name throws NumberFormatException.
     */
    public static int getNextFreeNum(){

        FileHandle directory = Gdx.files.local("levels");
        FileHandle[] childrens = directory.list();

        int i = 0;
        boolean isPovtor = false;
        while (true){
            i++;
            isPovtor = false;

            for(FileHandle children: childrens)
            {
                if (i == Integer.parseInt(children.nameWithoutExtension())){
                    isPovtor = true;
                    break;
                }
            }

            if (!isPovtor){
                return i;
            }
        }

    }
}
