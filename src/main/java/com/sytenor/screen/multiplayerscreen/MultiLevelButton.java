/*
 * Extends the level row with the level name and a rated indicator, and makes its play button start
 * the level through playLevel.
 */
package com.sytenor.screen.multiplayerscreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sytenor.Sytenor;
import com.sytenor.utils.GameResolution;

public class MultiLevelButton extends LevelButton {

    private MultiCheckButton checkButton;

    public MultiLevelButton(String level_id, String levelDate, String levelName, String userName, String playCount, String averageRating, final String rated, String googleId) {
        super(level_id, levelDate, userName, playCount, averageRating, googleId);

        checkButton = new MultiCheckButton(100);
        checkButton.setPosition(1000, GameResolution.CellHeight);
        addActor(checkButton);

        // Any rated value other than "0" shows the YES look.
        if (rated.equals("0")) {
            checkButton.setMode(MultiCheckButton.CheckMode.NO);
        } else {
            checkButton.setMode(MultiCheckButton.CheckMode.YES);
        }

        playButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                Sytenor.playSound("menu_sound");

                // rated must be numeric; it and this row, the play button's parent, are passed to
                // playLevel.
                playLevel(Integer.parseInt(rated), playButton.getParent());            }
        });


        // Names longer than 16 characters keep their first 14 plus "...", so a 20-character name
        // is shown as 17.
        levelName = levelName.length() > 16 ? levelName.substring(0, 14) + "..." : levelName;

        MultiLevelButtonString nameCell = new MultiLevelButtonString(levelName, "blue", 600);
        nameCell.setPosition(400, GameResolution.CellHeight);
        addActor(nameCell);

    }

    public MultiCheckButton getCheckButton() {
        return checkButton;
    }

}
