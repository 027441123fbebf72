/*
 * Builds one menu row: a table with a skin background chosen by name, and a 110-wide icon and a
 * text label laid side by side in its centre.
 */
package com.sytenor.screen.menu;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;

public class AfterVideoButton extends Table {

    public AfterVideoButton(Sprite spr, String text, float width, float height, String color) {
        this.setSize(width, height);
        this.setBackground(Sytenor.getSkin().getDrawable(color));
        this.align(Align.center);
        Image img = new Image(spr);
        // The height scales by the sprite's aspect ratio, so a 200-by-100 sprite becomes 110 by
        // 55. The 40-unit right pad keeps the icon apart from the label.
        img.setSize(110, img.getHeight() / img.getWidth() * 110);
        this.add(img).width(img.getWidth()).height(img.getHeight()).padRight(40);
        MyTextLabel label = new MyTextLabel(text, 540, 1.8f);
        this.add(label).width(label.getWidth()).height(label.getHeight());
    }
}
