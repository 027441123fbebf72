/*
 * A left-panel tile that shows a stone icon and the stone count chosen for the level being edited.
 * When built, it reads the count from EditorScreen's current level if there is one and otherwise
 * shows 1, then adds itself to the given group. Clicking it shows the actor named
 * EditorColorWindow and hides the mode, mob and level-name windows, which it finds by name on the
 * editor stage root. EditorColorButtonNum finds this tile by name and calls setNum to change the
 * value.
 */
package com.sytenor.screen.scene2d.ui.button.info;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.screen.EditorScreen;
import com.sytenor.utils.GameResolution;

public class EditorColor extends Table {

    private int num = 1;
    private Image image;
    private Label label;

    public EditorColor(Group group) {
        // EditorColorButtonNum looks the tile up by this name with findActor, so renaming it
        // breaks that link.
        setName("EditorColor");
        setSize(GameResolution.UILeftWidth, GameResolution.UILeftHeight / 3f);
        // The centre's x is half the tile's own width, so the tile fills the left column; its
        // centre's y is at two thirds of the panel height, so it sits in the top third.
        setPosition(getWidth() / 2, GameResolution.UILeftHeight * 2f / 3f, Align.center);

        Sprite sprite = Sytenor.getSkin().getSprite("tiles_icon");
        image = new Image(sprite);
        image.setSize(GameResolution.UILeftWidth / 2f, GameResolution.UILeftWidth / 2f);
        image.setPosition(getWidth() / 3, getHeight() / 2, Align.center);
        addActor(image);

        // The label must exist before setNum runs, because setNum writes its text and resizes it.
        label = createLabel("");
        if (EditorScreen.getCurrentLevel() != null) {
            int stoneCount = EditorScreen.getCurrentLevel().getStoneCount();
            setNum(stoneCount);
            updateSize(stoneCount);
        } else {
            setNum(1);
        }
        addActor(label);
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Sytenor.playSound("menu_sound");

                // Each window is looked up by name on every click, and findActor returns null when
                // no actor has that name, so all four windows must be on the stage.
                if (!EditorScreen.getStage().getRoot().findActor("EditorColorWindow").isVisible()) {
                    EditorScreen.getStage().getRoot().findActor("EditorColorWindow").setVisible(true);
                }
                if (EditorScreen.getStage().getRoot().findActor("EditorModeWindow").isVisible()) {
                    EditorScreen.getStage().getRoot().findActor("EditorModeWindow").setVisible(false);
                }
                if (EditorScreen.getStage().getRoot().findActor("EditorMobWindow").isVisible()) {
                    EditorScreen.getStage().getRoot().findActor("EditorMobWindow").setVisible(false);
                }
                if (EditorScreen.getStage().getRoot().findActor("EditorLevelNameWindow").isVisible()) {
                    EditorScreen.getStage().getRoot().findActor("EditorLevelNameWindow").setVisible(false);
                }
            }
        });
        group.addActor(this);
    }

    public void setNum(int num) {
        this.num = num;
        // Joining with the empty string turns the int into its decimal text.
        label.setText("" + num);
        updateSize(num);
    }

    public int getNum() {
        return this.num;
    }

    private Label createLabel(String text) {
        BitmapFont font = Sytenor.getSkin().get("font", BitmapFont.class);
        Label.LabelStyle style = new Label.LabelStyle(font, Color.BLACK);
        Label newLabel = new Label(text, style);
        // The font scale follows the left panel width: a panel 68 units wide gives scale 1, and
        // one 136 units wide gives scale 2.
        newLabel.setFontScale(GameResolution.UILeftWidth / 68f);
        newLabel.setSize(newLabel.getPrefWidth(), newLabel.getPrefHeight());
        return newLabel;
    }

    public void updateSize(int num) {
        // In every case the label is 9 units narrower than its preferred width and keeps its
        // preferred height. Its centre goes at four fifths of the tile width, to the right of the
        // icon, which is centred at one third.
        if (num == 1 || num == 11) {
            label.setSize(label.getPrefWidth() - 9, label.getPrefHeight());
        } else {
            label.setSize(label.getPrefWidth() - 9, label.getPrefHeight());
        }
        label.setPosition(getWidth() * 4 / 5, getHeight() / 2, Align.center);
    }

    public Label getLabel() {
        return label;
    }
}
