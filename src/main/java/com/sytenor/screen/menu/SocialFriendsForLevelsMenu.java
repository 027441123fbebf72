/*
 * Shows a dimmed full-screen dialog that invites the player to share with friends on a social
 * network, hidden until drawMenu is called with the network key. The key is kept in the social
 * field and read only when the yes button is clicked. The window stacks a red upper part with two
 * text lines over a row of yes and "no thanks" buttons. On Android, yes hands the request to the
 * action resolver for the chosen network. Elsewhere it closes the dialog, as do "no thanks" and a
 * tap on the backdrop.
 */
package com.sytenor.screen.menu;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.utils.GameResolution;

/**
 * Меню с предложением поделиться с друзьями в соцсети,
 * выбранной при вызове {@link #drawMenu(String)}.
 */

public class SocialFriendsForLevelsMenu extends Group {
    public boolean menuOn = false;
    /**
     * Set by drawMenu and null until its first call. The yes listener checks it against "vk" and
     * "fb"; if neither branch is taken, the click only plays a sound and leaves the dialog open.
     */
    String social;
    private TextField textField;
    private Button checkButton;
    private HintsName hintsName;
    private Image background;
    private Table tableMax;

    public SocialFriendsForLevelsMenu() {
        setSize(GameResolution.FullWidthUI, GameResolution.FullHeightUI);
        setPosition(0, 0);
        setName("SocialFriendsForLevelsMenu");
        // Hidden from the start; the actors below are built once and only toggled by drawMenu and
        // myBack.
        setVisible(false);

        background = new Image(Sytenor.getSkin().getSprite("black_66"));
        background.setPosition(0, 0);
        background.setSize(GameResolution.FullWidthUI, GameResolution.FullHeightUI);
        addActor(background);
        background.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                myBack();
            }
        });

        /*
         * Четыре таблицы:
         * 1. tableMin - таблица для верхней половины меню;
         * 2. tableBottom - таблица для кнопок с действиями
         * 3. tableMax - таблица, содержащая все таблицы
         * 4. whiteBackground - задний фон (аналог окна) под все таблицы
         * */

        tableMax = new Table();

        Table tableMin = new Table();

        final float maxTableWidth = 1250;
        final float maxTableHeight = 350;
        // The content area is 1250 by 350, and adding four border widths gives a margin of two
        // borders on each side.
        tableMax.setSize(maxTableWidth + GameResolution.BorderSize * 4, maxTableHeight + GameResolution.BorderSize * 4);
        tableMax.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        tableMax.align(Align.center);

        Image whiteBackground = new Image(Sytenor.getSkin().getSprite("white"));
        whiteBackground.setSize(tableMax.getWidth(), tableMax.getHeight());
        // Centering a child that is exactly the table's size puts it at the table's origin, so it
        // covers the whole window behind the layout rows.
        whiteBackground.setPosition(tableMax.getWidth() / 2, tableMax.getHeight() / 2, Align.center);
        tableMax.addActor(whiteBackground);

        // The upper part is 250 high and the bottom row 100, so together they fill the 350-unit
        // content area.
        tableMin.setSize(tableMax.getWidth() - GameResolution.BorderSize * 4, 250);
        tableMin.setBackground(Sytenor.getSkin().getDrawable("red"));
        tableMin.align(Align.top);


        // Added through addActor before the labels are placed in cells. The strip is therefore
        // drawn between the red background and the text, and the table layout does not move it.
        Image rowImage = new Image(Sytenor.getSkin().getSprite("blue"));
        rowImage.setSize(tableMin.getWidth(), 100);
        rowImage.setPosition(0, 37);
        tableMin.addActor(rowImage);

        MyTextLabel firstLabel = new MyTextLabel(Sytenor.getLanguageController().getString("levels_friends_menu1"), 1200, 1.8f);
        tableMin.add(firstLabel).width(firstLabel.getWidth()).height(firstLabel.getHeight()).padTop(30).row();

        tableMin.row();

        MyTextLabel secondLabel = new MyTextLabel(Sytenor.getLanguageController().getString("levels_friends_menu2"), 1200, 1.8f);
        // The top padding of 51 places this line relative to the first one, which uses 30; the
        // 1200 width is narrower than the 1250-wide upper part.
        tableMin.add(secondLabel).width(secondLabel.getWidth()).height(secondLabel.getHeight()).padTop(51).row();


        tableMax.add(tableMin).width(tableMin.getWidth()).height(tableMin.getHeight());


        // Must run after tableMax.setSize, because the bottom row takes its width from tableMax.
        Table tableBottom = createTableBottom();

        tableMax.row();
        tableMax.add(tableBottom).width(tableBottom.getWidth()).height(tableBottom.getHeight());

        addActor(tableMax);
    }

    /**
     * Builds the 100-high action row; each button is half its width, which is 625 with the 1250
     * content width.
     */
    private Table createTableBottom() {

        Table tableBottom = new Table();
        tableBottom.setSize(tableMax.getWidth() - GameResolution.BorderSize * 4, 100);
        tableBottom.align(Align.top);

        MyTextButton yesButton = new MyTextButton(Sytenor.getLanguageController().getString("yes"),
                tableBottom.getWidth() / 2, tableBottom.getHeight(), 1.8f, "yellow");
        tableBottom.add(yesButton).width(yesButton.getWidth()).height(yesButton.getHeight());
        yesButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                Sytenor.playSound("menu_sound");
                // On Android the dialog stays visible after handing off the request, since only
                // the non-Android branches call myBack.
                if (social == "vk") {
                    if (Gdx.app.getType() == Application.ApplicationType.Android) {
                        Sytenor.getActionResolver().vkMentionFriendsOnWall("wall3");
                    } else {
                        myBack();
                    }
                } else if (social == "fb") {
                    if (Gdx.app.getType() == Application.ApplicationType.Android) {
                        Sytenor.getActionResolver().fbWall3();
                    } else {
                        myBack();
                    }
                }
            }
        });

        MyTextButton noThanksButton = new MyTextButton(Sytenor.getLanguageController().getString("no thanks"),
                tableBottom.getWidth() / 2, tableBottom.getHeight(), 1.8f, "dark_blue");
        tableBottom.add(noThanksButton).width(noThanksButton.getWidth()).height(noThanksButton.getHeight());
        noThanksButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                myBack();
            }
        });
        return tableBottom;
    }

    /**
     * Stores the network key before showing the dialog so the yes listener sees it; a later call
     * with another key simply replaces it.
     */
    public void drawMenu(String social) {
        this.social = social;
        setVisible(true);
    }

    /**
     * Only hides the dialog and plays no sound here, unlike the other menus' myBack.
     */
    public void myBack() {
        setVisible(false);
    }
}
