/*
 * Shows a single logo picture, sized to the full group height and centred horizontally, inside a
 * full-UI-size group. The group places itself at the origin and adds itself to the given stage
 * when constructed.
 */
package com.sytenor.screen.mainscreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.utils.GameResolution;

public class LogoBg extends Group {

    private Stage stage;
    private Image image;

    public LogoBg(Stage stage) {
        this.stage = stage;
        this.setSize(GameResolution.FullWidthUI, GameResolution.FullHeightUI);
        this.setPosition(GameResolution.FullWidthUI / 2, GameResolution.FullHeightUI / 2, Align.center);
        initImage();
        addToStage();
    }

    private void initImage() {

        Sprite spriteIcon = Sytenor.getSkin().getSprite("rf_logo");
        // Smoothing is set on the shared texture, not just this sprite, so it affects every region
        // packed on the same texture.
        spriteIcon.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        image = new Image(spriteIcon);
        // The width follows a 1128:1024 ratio to the height. A height of 1024 gives 1128, and a
        // height of 1080 gives about 1189.7.
        image.setSize(getHeight()*1128/1024, getHeight());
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
