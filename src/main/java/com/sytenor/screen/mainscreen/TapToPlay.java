/*
 * Displays a second main-menu picture the same way as the main background: a full-UI-size group
 * centred at the origin holds one image scaled to the group height at 16:9, and the group joins
 * the stage on construction.
 */
package com.sytenor.screen.mainscreen;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.utils.GameResolution;

public class TapToPlay extends Group {

    private Stage stage;
    private Image image;

    public TapToPlay(Stage stage) {
        this.stage = stage;
        this.setSize(GameResolution.FullWidthUI, GameResolution.FullHeightUI);
        this.setPosition(GameResolution.FullWidthUI / 2, GameResolution.FullHeightUI / 2, Align.center);
        initImage();
        addToStage();
    }

    private void initImage() {
        image = new Image(Sytenor.getSkin().getSprite("mainmenu1"));
        // With a group height of 720, the image is 720*1920/1080 = 1280 wide. Because it is
        // centred, any overflow past the group is split evenly left and right.
        image.setSize(getHeight()*1920/1080, getHeight());
        image.setPosition(getX(Align.center), getY(Align.center), Align.center);
        addActor(image);

    }
    protected void addToStage() {
        stage.addActor(this);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

    }
}
