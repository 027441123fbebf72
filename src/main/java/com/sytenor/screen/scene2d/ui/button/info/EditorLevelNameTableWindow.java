/*
 * A dialog for typing a level name. A white background image sits behind a two-row table: a prompt
 * label spanning both columns, then a text field beside a square check button. A HintsName actor
 * is centred over the table. getText returns whatever the field holds at the time.
 */
package com.sytenor.screen.scene2d.ui.button.info;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.screen.menu.CheckButton;
import com.sytenor.screen.menu.HintsName;
import com.sytenor.screen.menu.TextLabelMenu;
import com.sytenor.utils.GameResolution;
import com.sytenor.utils.TextFieldCreater;

public class EditorLevelNameTableWindow extends Table {

    private HintsName hintsName;
    private Button checkButton;
    private TextField textField;


    public EditorLevelNameTableWindow() {
        setName("EditorLevelNameTableWindow");
        // Both dimensions include four border sizes. Taking those away leaves an inner area that
        // the two rows split into equal halves of its height.
        setSize(1100 + GameResolution.BorderSize * 4, GameResolution.DeathMenuButtonHeight + GameResolution.BorderSize * 4);
        align(Align.center);

        Image background1 = new Image(Sytenor.getSkin().getSprite("white"));
        background1.setSize(getWidth(), getHeight());
        background1.setPosition(0, 0);
        // It is added as a plain child, not as a table cell, so it fills the whole window; because
        // it is added first, later children draw over it.
        addActor(background1);

        checkButton = new CheckButton();
        textField = TextFieldCreater.createrTextField("name");


        add(new TextLabelMenu("Please enter level name", getWidth() - GameResolution.BorderSize * 4, (getHeight() - GameResolution.BorderSize * 4) / 2, 1.8f, "yellow")).size(getWidth() - GameResolution.BorderSize * 4, (getHeight() - GameResolution.BorderSize * 4) / 2).colspan(2);
        row();
        // The field's width is the inner width minus one row height, which leaves a square of
        // exactly row height for the check button, so the second row fills the inner width.
        add(textField).size(getWidth() - GameResolution.BorderSize * 4 - (getHeight() - GameResolution.BorderSize * 4) / 2, (getHeight() - GameResolution.BorderSize * 4) / 2);
        add(checkButton).size((getHeight() - GameResolution.BorderSize * 4) / 2, (getHeight() - GameResolution.BorderSize * 4) / 2);
        hintsName = new HintsName();
        hintsName.setPosition(getWidth()/2,getHeight()/2, Align.center);
        // Added after the cells, so it draws above them.
        addActor(hintsName);

    }

    public String getText() {
        return textField.getText();
    }
}
