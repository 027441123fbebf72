/*
 * Builds the editor's tool-picker panel: a white table holding one LeftEditorInfoButtonMode per
 * LeftEditor.Mode, each showing that mode's sprite. The number of tools depends on
 * StringFunctions.isBuyLevels(). When it returns true, the table gets 14 buttons in rows of 5, 5
 * and 4. Otherwise it gets 8 buttons in rows of 5 and 3. The table's fixed size is worked out from
 * the same cell layout, so the grid and the size have to change together. Clicking any button
 * picks its mode and hides the window (see LeftEditorInfoButtonMode).
 */
package com.sytenor.screen.scene2d.ui.button.info;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.sytenor.Sytenor;
import com.sytenor.screen.scene2d.ui.button.LeftEditor;
import com.sytenor.utils.StringFunctions;

public class EditorModeTableWindow extends Table {
    public EditorModeTableWindow() {
        // Read once, so the size and the button set are decided by the same answer.
        boolean isBuy = StringFunctions.isBuyLevels();

        // Each cell is 120 plus 10 of padding on both sides, so 140. Five columns give 5 × 140 =
        // 700 wide. Three rows give 3 × 140 = 420 high and two rows give 280. Adding a row or
        // column means changing these numbers too.
        if (isBuy) setSize(700, 420);
        else setSize(700, 280);
        // The skin's "white" drawable serves as the panel background behind the buttons.
        setBackground(Sytenor.getSkin().getDrawable("white"));

        // This branch adds the box, light stone, rotator and gate tools on top of the eight that
        // both branches share.
        if (isBuy) {
            LeftEditorInfoButtonMode STONE = new LeftEditorInfoButtonMode(new Image(Sytenor.getSkin().getSprite("stone")), LeftEditor.Mode.STONE);
            LeftEditorInfoButtonMode DELETER = new LeftEditorInfoButtonMode(new Image(Sytenor.getSkin().getSprite("deleter")), LeftEditor.Mode.DELETER);
            // The FINAL mode is shown with the "gray" sprite rather than one named after the mode.
            // LeftEditorInfo.changeImage uses the same pairing.
            LeftEditorInfoButtonMode FINAL = new LeftEditorInfoButtonMode(new Image(Sytenor.getSkin().getSprite("gray")), LeftEditor.Mode.FINAL);
            LeftEditorInfoButtonMode RESTRICTED = new LeftEditorInfoButtonMode(new Image(Sytenor.getSkin().getSprite("restricted")), LeftEditor.Mode.RESTRICTED);
            LeftEditorInfoButtonMode BOX = new LeftEditorInfoButtonMode(new Image(Sytenor.getSkin().getSprite("box")), LeftEditor.Mode.BOX);
            LeftEditorInfoButtonMode PORTAL0 = new LeftEditorInfoButtonMode(new Image(Sytenor.getSkin().getSprite("portal0")), LeftEditor.Mode.PORTAL0);
            LeftEditorInfoButtonMode PORTAL1 = new LeftEditorInfoButtonMode(new Image(Sytenor.getSkin().getSprite("portal1")), LeftEditor.Mode.PORTAL1);
            LeftEditorInfoButtonMode PORTAL2 = new LeftEditorInfoButtonMode(new Image(Sytenor.getSkin().getSprite("portal2")), LeftEditor.Mode.PORTAL2);
            LeftEditorInfoButtonMode LIGHT_STONE = new LeftEditorInfoButtonMode(new Image(Sytenor.getSkin().getSprite("light_stone")), LeftEditor.Mode.LIGHT_STONE);
            LeftEditorInfoButtonMode ROTATOR = new LeftEditorInfoButtonMode(new Image(Sytenor.getSkin().getSprite("rotator")), LeftEditor.Mode.ROTATOR);
            LeftEditorInfoButtonMode GATE_BUTTON = new LeftEditorInfoButtonMode(new Image(Sytenor.getSkin().getSprite("gate_button")), LeftEditor.Mode.GATE_BUTTON);
            LeftEditorInfoButtonMode GATE = new LeftEditorInfoButtonMode(new Image(Sytenor.getSkin().getSprite("gate")), LeftEditor.Mode.GATE);
            LeftEditorInfoButtonMode OPEN_GATE = new LeftEditorInfoButtonMode(new Image(Sytenor.getSkin().getSprite("open_gate")), LeftEditor.Mode.OPEN_GATE);
            {
                // The cross sprite is looked up on its own so its texture filter can be set before
                // an Image wraps it.
                Sprite sprite = Sytenor.getSkin().getSprite("cross");
                // This sets linear filtering on the whole texture that backs the sprite, not only
                // on this sprite, so it smooths the cross when it is scaled to the 100×100 button
                // image.
                sprite.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                LeftEditorInfoButtonMode REMOVE = new LeftEditorInfoButtonMode(new Image(sprite), LeftEditor.Mode.REMOVE);
                // Cells fill left to right until row() starts a new line, so the order of the add
                // calls sets the grid positions.
                add(STONE).size(120, 120).pad(10);
                add(DELETER).size(120, 120).pad(10);
                add(FINAL).size(120, 120).pad(10);
                add(RESTRICTED).size(120, 120).pad(10);
                add(BOX).size(120, 120).pad(10);
                // This closes the first row after five cells, matching the five-column width used
                // in setSize.
                row();
                add(PORTAL0).size(120, 120).pad(10);
                add(PORTAL1).size(120, 120).pad(10);
                add(PORTAL2).size(120, 120).pad(10);
                add(LIGHT_STONE).size(120, 120).pad(10);
                add(ROTATOR).size(120, 120).pad(10);
                row();
                add(GATE_BUTTON).size(120, 120).pad(10);
                add(GATE).size(120, 120).pad(10);
                add(OPEN_GATE).size(120, 120).pad(10);
                add(REMOVE).size(120, 120).pad(10);
            }
        } else {
            // This branch covers the shared subset: stone, deleter, final, restricted, three
            // portals and remove.
            LeftEditorInfoButtonMode STONE = new LeftEditorInfoButtonMode(new Image(Sytenor.getSkin().getSprite("stone")), LeftEditor.Mode.STONE);
            LeftEditorInfoButtonMode DELETER = new LeftEditorInfoButtonMode(new Image(Sytenor.getSkin().getSprite("deleter")), LeftEditor.Mode.DELETER);
            LeftEditorInfoButtonMode FINAL = new LeftEditorInfoButtonMode(new Image(Sytenor.getSkin().getSprite("gray")), LeftEditor.Mode.FINAL);
            LeftEditorInfoButtonMode RESTRICTED = new LeftEditorInfoButtonMode(new Image(Sytenor.getSkin().getSprite("restricted")), LeftEditor.Mode.RESTRICTED);
            LeftEditorInfoButtonMode PORTAL0 = new LeftEditorInfoButtonMode(new Image(Sytenor.getSkin().getSprite("portal0")), LeftEditor.Mode.PORTAL0);
            LeftEditorInfoButtonMode PORTAL1 = new LeftEditorInfoButtonMode(new Image(Sytenor.getSkin().getSprite("portal1")), LeftEditor.Mode.PORTAL1);
            LeftEditorInfoButtonMode PORTAL2 = new LeftEditorInfoButtonMode(new Image(Sytenor.getSkin().getSprite("portal2")), LeftEditor.Mode.PORTAL2);
            {
                Sprite sprite = Sytenor.getSkin().getSprite("cross");
                sprite.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                LeftEditorInfoButtonMode REMOVE = new LeftEditorInfoButtonMode(new Image(sprite), LeftEditor.Mode.REMOVE);
                // There are eight buttons here: five in the first row and three in the second,
                // which matches the 280 height.
                add(STONE).size(120, 120).pad(10);
                add(DELETER).size(120, 120).pad(10);
                add(FINAL).size(120, 120).pad(10);
                add(RESTRICTED).size(120, 120).pad(10);
                add(PORTAL0).size(120, 120).pad(10);
                row();
                add(PORTAL1).size(120, 120).pad(10);
                add(PORTAL2).size(120, 120).pad(10);
                // Remove is the last cell in both layouts.
                add(REMOVE).size(120, 120).pad(10);
            }
        }
    }
}
