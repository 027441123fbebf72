/*
 * A 620x280 white panel that holds ten EditorColorButtonNum cells for values 1 to 10, in two rows
 * of five. Each cell is 100 units plus 10 padding on each side, so a row takes 5 × 120 = 600 of
 * the 620 width.
 */
package com.sytenor.screen.scene2d.ui.button.info;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.sytenor.Sytenor;

public class EditorColorTableWindow extends Table {

    public EditorColorTableWindow() {
        setSize(620, 280);
        setBackground(Sytenor.getSkin().getDrawable("white"));
        add(new EditorColorButtonNum(1)).size(100,100).pad(10);
        add(new EditorColorButtonNum(2)).size(100,100).pad(10);
        add(new EditorColorButtonNum(3)).size(100,100).pad(10);
        add(new EditorColorButtonNum(4)).size(100,100).pad(10);
        add(new EditorColorButtonNum(5)).size(100,100).pad(10);
        row();
        add(new EditorColorButtonNum(6)).size(100,100).pad(10);
        add(new EditorColorButtonNum(7)).size(100,100).pad(10);
        add(new EditorColorButtonNum(8)).size(100,100).pad(10);
        add(new EditorColorButtonNum(9)).size(100,100).pad(10);
        add(new EditorColorButtonNum(10)).size(100,100).pad(10);
    }

}
