/*
 * Shows a full-screen message made of three localized lines joined by line breaks, in an orange
 * box inside a white window over a dimmed screen. It is hidden after construction. drawMenu plays
 * a sound and shows it, and a tap on the dim backdrop hides it again through myBack.
 */
package com.sytenor.screen.menu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.utils.GameResolution;

/**
 * Меню с сообщением из трёх строк. Закрывается нажатием на фон.
 */

public class StartLessFinalMenu extends Group {
    public boolean menuOn = false;
    private Image background;
    private Table tableMax;

    public StartLessFinalMenu() {
        setSize(GameResolution.FullWidth, GameResolution.FullHeight);
        setPosition(0, 0);
        setName("StartLessFinalMenu");

        background = new Image(Sytenor.getSkin().getSprite("black_66"));
        background.setPosition(0, 0);
        background.setSize(GameResolution.FullWidth, GameResolution.FullHeight);
        addActor(background);
        // The listener is on the backdrop only. The window lies on top of it, so taps on the
        // window itself do not close the menu.
        background.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                myBack();
            }
        });


        tableMax = new Table();
        final float maxTableWidth = 1100;
        final float maxTableHeight = 200;
        // An 1100 by 200 content area plus a margin of two border widths on each side, centered on
        // the group.
        tableMax.setSize(maxTableWidth + GameResolution.BorderSize * 4, maxTableHeight + GameResolution.BorderSize * 4);
        tableMax.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        tableMax.align(Align.center);

        Image whiteBackground = new Image(Sytenor.getSkin().getSprite("white"));
        whiteBackground.setSize(tableMax.getWidth(), tableMax.getHeight());
        whiteBackground.setPosition(0, 0);
        tableMax.addActor(whiteBackground);

        // The label box is the window minus that margin, 1100 by 200, which matches the cell size
        // set below.
        TextLabelMenu label = new TextLabelMenu(Sytenor.getLanguageController().getString("start_less_final1")+"\n" +
                Sytenor.getLanguageController().getString("start_less_final2")+"\n"+
                Sytenor.getLanguageController().getString("start_less_final3"), tableMax.getWidth() - GameResolution.BorderSize * 4,
                tableMax.getHeight() - GameResolution.BorderSize * 4,1.8f, "orange"
        );
        tableMax.add(label).size(tableMax.getWidth() - GameResolution.BorderSize * 4, tableMax.getHeight() - GameResolution.BorderSize * 4);

        addActor(tableMax);

        setVisible(false);
    }

    public void drawMenu() {
        // Plays a different sound from the one myBack plays when closing.
        Sytenor.playSound("busy_sound");
        setVisible(true);
    }

    public void myBack() {
        Sytenor.playSound("menu_sound");
        setVisible(false);
    }
}
