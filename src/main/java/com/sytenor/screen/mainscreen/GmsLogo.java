/*
 * Centres one picture at its own source size inside a full-UI-size group, which sits at the origin
 * and adds itself to the given stage when built. The picture is not scaled to the group, so it
 * keeps its source dimensions in UI units whatever the group size.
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

public class GmsLogo extends Group {

    private Stage stage;
    private Image image;

    public GmsLogo(Stage stage) {
        this.stage = stage;
        this.setSize(GameResolution.FullWidthUI, GameResolution.FullHeightUI);
        this.setPosition(GameResolution.FullWidthUI / 2, GameResolution.FullHeightUI / 2, Align.center);
        initImage();
        addToStage();
    }

    private void initImage() {

        Sprite spriteIcon = Sytenor.getSkin().getSprite("installgms");
        // Linear filtering applies to the whole texture behind the sprite, so every other sprite
        // on that texture is smoothed as well.
        spriteIcon.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        image = new Image(spriteIcon);
        image.setSize(spriteIcon.getWidth(), spriteIcon.getHeight());
        // getX/getY(Align.center) returns parent coordinates. That point matches the group's local
        // centre only because the group's corner is at (0, 0).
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
