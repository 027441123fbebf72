/*
 * Shows a full-screen dialog over the level editor that asks whether to save before leaving, and
 * it stays hidden until drawMenu makes it visible. A dimmed backdrop covers the screen, and a
 * white window in the middle holds a red warning label above a yes button and a no button. Yes
 * looks up the editor's save button on the EditorScreen stage by its actor name and triggers it.
 * No hides the dialog and switches to the multiplayer screen. A tap on the backdrop, or a call to
 * myBack, only hides the dialog with a click sound.
 */
package com.sytenor.screen.menu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.screen.EditorScreen;
import com.sytenor.screen.ScreenManager;
import com.sytenor.screen.scene2d.ui.button.EditorSaveButton;
import com.sytenor.utils.GameResolution;

/**
 * Меню, которое предлагает сохранить уровень на экране редактора уровней
 * перед выходом.
 */
public class SaveAfterBackMenu extends Group {
    public boolean menuOn = false;
    private TextField textField;
    private Button checkButton;
    private HintsName hintsName;
    private Image background;
    private Table tableMax;

    public SaveAfterBackMenu() {
        setSize(GameResolution.FullWidth, GameResolution.FullHeight);
        setPosition(0, 0);
        setName("SaveAfterBackMenu");

        // The dim layer is sized from the UI resolution constants rather than the group's own
        // size. It is added first, so everything added later draws on top of it, and its listener
        // makes a tap outside the window act as cancel.
        background = new Image(Sytenor.getSkin().getSprite("black_66"));
        background.setPosition(0, 0);
        background.setSize(GameResolution.FullWidthUI, GameResolution.FullHeightUI);
        background.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                myBack();
            }
        });
        addActor(background);

        /*
         * Четыре таблицы:
         * 1. tableMin - таблица для заголовка с предупреждением;
         * 2. tableBottom - таблица для двух кнопок "да" и "нет"
         * 3. tableMax - таблица, содержащая все таблицы
         * 4. whiteBackground - задний фон (аналог окна) под все таблицы
         * */

        tableMax = new Table();
        Table tableMin = new Table();
        Table tableBottom = new Table();
        final float maxTableWidth = 1100;
        final float maxTableHeight = 200;
        // The window is the 1100 by 200 content area plus a margin of two border widths on each
        // side, centered on the group by its middle point.
        tableMax.setSize(maxTableWidth + GameResolution.BorderSize * 4, maxTableHeight + GameResolution.BorderSize * 4);
        tableMax.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        tableMax.align(Align.center);

        // Added with addActor instead of add, so the table layout ignores it and it fills the
        // whole window behind the rows.
        Image whiteBackground = new Image(Sytenor.getSkin().getSprite("white"));
        whiteBackground.setSize(tableMax.getWidth(), tableMax.getHeight());
        whiteBackground.setPosition(0, 0);
        tableMax.addActor(whiteBackground);

        // The height works out to 200 + 4*BorderSize - 4*BorderSize - 100 = 100. That leaves
        // exactly 100 units for the button row below, so the two rows fill the 200-unit content
        // area.
        tableMin.setSize(tableMax.getWidth() - GameResolution.BorderSize * 4, tableMax.getHeight() - GameResolution.BorderSize * 4 - 100);
        tableMin.align(Align.center);

        TextLabelMenu label = new TextLabelMenu(Sytenor.getLanguageController().getString("save_after_back"),
                tableMin.getWidth(),tableMin.getHeight(),1.8f,"red");
        tableMin.add(label).size(tableMin.getWidth(),tableMin.getHeight());

        tableMax.add(tableMin).width(tableMin.getWidth()).height(tableMin.getHeight());

        tableBottom.setSize(tableMax.getWidth() - GameResolution.BorderSize * 4, 100);
        tableBottom.align(Align.top);


        // Each button takes half the bottom row's width, so with the 1100-wide row both buttons
        // are 550 wide and sit side by side.
        MyTextButton yesButton = new MyTextButton(Sytenor.getLanguageController().getString("yes"),
                tableBottom.getWidth()/2, tableBottom.getHeight(),"yellow");
        tableBottom.add(yesButton).width(yesButton.getWidth()).height(yesButton.getHeight());
        yesButton.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y){
                // The cast assumes an actor named EditorSaveButton exists on the editor stage; if
                // it does not, findActor returns null and the call throws a NullPointerException.
                Sytenor.playSound("menu_sound");
                ((EditorSaveButton)EditorScreen.getStage().getRoot().findActor("EditorSaveButton")).onClickFunction(true);
            }
        });

        MyTextButton noButton = new MyTextButton(Sytenor.getLanguageController().getString("no"),
                tableBottom.getWidth()/2, tableBottom.getHeight(),"dark_blue");
        tableBottom.add(noButton).width(noButton.getWidth()).height(noButton.getHeight());
        noButton.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y){
                // The dialog is hidden first, with the click sound, and the screen change then
                // leaves the editor without this handler saving anything.
                myBack();
                ScreenManager.setMultiplayerScreen();
            }
        });

        tableMax.row();
        tableMax.add(tableBottom).width(tableBottom.getWidth()).height(tableBottom.getHeight());

        // Hidden at construction: the group keeps its actors but draws nothing and receives no
        // input until drawMenu is called.
        setVisible(false);

        addActor(tableMax);
    }

    /**
     *  Выводим меню.
     */

    public void drawMenu() {
        setVisible(true);
    }

    /**
     * Shared with the backdrop tap. It only hides the group, so the widgets built in the
     * constructor are kept and reused by the next drawMenu.
     */
    public void myBack() {
        Sytenor.playSound("menu_sound");
        setVisible(false);
    }
}
