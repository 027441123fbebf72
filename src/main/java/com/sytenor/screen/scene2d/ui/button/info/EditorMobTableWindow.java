/*
 * The same 620x280 layout as the stone picker, holding ten EditorMobButtonNum cells. It is named
 * so that EditorMob's click handler can find it and walk its children. Those children are added
 * from 1 to 10, so the RT_ACTIVE cell is always the lowest number that has no position.
 */
package com.sytenor.screen.scene2d.ui.button.info;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.sytenor.Sytenor;

public class EditorMobTableWindow extends Table {

    public EditorMobTableWindow() {
        setSize(620,280);
        setName("EditorMobTableWindow");
        setBackground(Sytenor.getSkin().getDrawable("white"));
        add(new EditorMobButtonNum(1)).size(100,100).pad(10);
        add(new EditorMobButtonNum(2)).size(100,100).pad(10);
        add(new EditorMobButtonNum(3)).size(100,100).pad(10);
        add(new EditorMobButtonNum(4)).size(100,100).pad(10);
        add(new EditorMobButtonNum(5)).size(100,100).pad(10);
        row();
        add(new EditorMobButtonNum(6)).size(100,100).pad(10);
        add(new EditorMobButtonNum(7)).size(100,100).pad(10);
        add(new EditorMobButtonNum(8)).size(100,100).pad(10);
        add(new EditorMobButtonNum(9)).size(100,100).pad(10);
        add(new EditorMobButtonNum(10)).size(100,100).pad(10);
    }

}
