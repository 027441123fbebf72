/*
 * A square group half the left panel width wide: a red background fills it, and an edit icon at
 * 1/1.7 of its size is centred on top. The background is added first, so the icon draws over it;
 * for a 100-unit group the icon is about 58.8 units.
 */
package com.sytenor.screen.scene2d.ui.button.info;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.utils.GameResolution;

public class EditorModeImage extends Group {

    private Image background, image;

    public EditorModeImage() {
        setSize(GameResolution.UILeftWidth / 2f, GameResolution.UILeftWidth / 2f);

        background = new Image(Sytenor.getSkin().getSprite("red"));
        background.setSize(getWidth(), getHeight());
        background.setPosition(0, 0);
        addActor(background);

        image = new Image(Sytenor.getSkin().getSprite("edit_icon"));
        image.setSize(getWidth() / 1.7f, getHeight() / 1.7f);
        image.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(image);
    }
}
