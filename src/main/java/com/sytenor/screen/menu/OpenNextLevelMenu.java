/*
 * A hidden full-screen Group that offers two social buttons and a decline button over a dimmed
 * backdrop. The constructor builds the backdrop and a framed panel with two localized labels and a
 * bottom row of buttons. drawMenu and myBack only toggle visibility. Off Android, the first button
 * calls setOpenLevelInPrefs, which appends a level number to a comma-separated list in the
 * "OpenNextLevels" preferences, stamps the time and switches to the level screen. The second
 * button hides this menu and opens the connection-check menu instead.
 */
package com.sytenor.screen.menu;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.sytenor.Sytenor;
import com.sytenor.screen.LevelScreen;
import com.sytenor.screen.ScreenManager;
import com.sytenor.utils.GameResolution;
import com.sytenor.utils.StringFunctions;

public class OpenNextLevelMenu extends Group {
    public boolean menuOn = false;
    private Image background;
    private Table tableMax;
    private Button checkButton;
    private TextField textField;
    private HintsName hintsName;


    public OpenNextLevelMenu() {
        super();
        this.setSize(GameResolution.FullWidthUI, GameResolution.FullHeightUI);
        this.setPosition(0, 0);
        this.setName("OpenNextLevelMenu");
        this.setVisible(false);
        background = new Image(Sytenor.getSkin().getSprite("black_66"));
        background.setPosition(0, 0);
        background.setSize(GameResolution.FullWidthUI, GameResolution.FullHeightUI);
        this.addActor(background);
        // A click on the backdrop closes the menu. The panel is added later, so it lies on top and
        // takes the clicks aimed at it.
        background.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                myBack();
            }
        });
        tableMax = new Table();
        Table tableMin = new Table();
        // The size is the content plus 2 × BorderSize on each side. The inner tables subtract 4 ×
        // BorderSize, so the white image behind them shows as a frame.
        tableMax.setSize(1300 + GameResolution.BorderSize * 4, 350 + GameResolution.BorderSize * 4);
        tableMax.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
        tableMax.align(Align.center);
        Image whiteBackground = new Image(Sytenor.getSkin().getSprite("white"));
        whiteBackground.setSize(tableMax.getWidth(), tableMax.getHeight());
        // This is positioned by its centre at half the table size, so it covers the whole panel.
        // Because it is added with addActor and not as a cell, the table's layout ignores it.
        whiteBackground.setPosition(tableMax.getWidth() / 2, tableMax.getHeight() / 2, Align.center);
        tableMax.addActor(whiteBackground);
        tableMin.setSize(tableMax.getWidth() - GameResolution.BorderSize * 4, 250);
        tableMin.setBackground(Sytenor.getSkin().getDrawable("red"));
        tableMin.align(Align.top);
        Image rowImage = new Image(Sytenor.getSkin().getSprite("blue"));
        rowImage.setSize(tableMin.getWidth(), 100);
        // Like the white image, this stripe is not a cell, so it stays at a fixed offset of 37
        // from the bottom of the 250-high inner table, behind the labels.
        rowImage.setPosition(0, 37);
        tableMin.addActor(rowImage);
        MyTextLabel firstLabel = new MyTextLabel(Sytenor.getLanguageController().getString("open_next_level_menu1"), 1200, 1.8f);
        tableMin.add(firstLabel).width(firstLabel.getWidth()).height(firstLabel.getHeight()).padTop(30).row();
        tableMin.row();
        MyTextLabel secondLabel = new MyTextLabel(Sytenor.getLanguageController().getString("open_next_level_menu2"), 1200, 1.8f);
        tableMin.add(secondLabel).width(secondLabel.getWidth()).height(secondLabel.getHeight()).padTop(51).row();
        tableMax.add(tableMin).width(tableMin.getWidth()).height(tableMin.getHeight());

        // createTableBottom reads tableMax's width, so it must run after the tableMax.setSize call
        // above.
        Table tableBottom = createTableBottom();
        tableMax.row();
        tableMax.add(tableBottom).width(tableBottom.getWidth()).height(tableBottom.getHeight());

        this.addActor(tableMax);
    }

    private Table createTableBottom() {
        Table tableBottom = new Table();
        tableBottom.setSize(tableMax.getWidth() - GameResolution.BorderSize * 4, 100);
        tableBottom.align(Align.top);

        // The widths are a quarter, a quarter and a half of the row, so the three buttons together
        // span the bottom table exactly.
        SocialButton fbButton = new SocialButton(Sytenor.getSkin().getSprite("fb_social"), tableBottom.getWidth() / 4, tableBottom.getHeight(), "fb_color");
        tableBottom.add(fbButton).width(fbButton.getWidth()).height(fbButton.getHeight());
        fbButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Sytenor.playSound("menu_sound");
                // On Android the action is handed to the action resolver and nothing is recorded
                // here. On every other platform the level is recorded immediately.
                if(Gdx.app.getType()==Application.ApplicationType.Android){
                    Sytenor.getActionResolver().fbWall1();
                }
                else {
                    setOpenLevelInPrefs();
                }
            }
        });

        SocialButton vkButton = new SocialButton(Sytenor.getSkin().getSprite("vk_social"), tableBottom.getWidth() / 4, tableBottom.getHeight(), "vk_color");
        tableBottom.add(vkButton).width(vkButton.getWidth()).height(vkButton.getHeight());
        vkButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Sytenor.playSound("menu_sound");
                if(Gdx.app.getType()==Application.ApplicationType.Android){
                    Sytenor.getActionResolver().vkMentionFriendsOnWall("wall1");
                }
                else {
                    // Hides this menu, then shows the actor named "CheckConnectionMenu" on the
                    // level screen's stage. The cast and call expect that actor to be present.
                    myBack();
                    ((CheckConnectionMenu)LevelScreen.getStage().getRoot().findActor("CheckConnectionMenu")).drawMenu();
                }
            }
        });

        MyTextButton noThanksButton = new MyTextButton(Sytenor.getLanguageController().getString("no thanks"), tableBottom.getWidth() / 2, tableBottom.getHeight(), 1.8f, "dark_blue");
        tableBottom.add(noThanksButton).width(noThanksButton.getWidth()).height(noThanksButton.getHeight());
        noThanksButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                myBack();
            }
        });

        return tableBottom;
    }

    public void drawMenu(){
        this.setVisible(true);
    }

    public void myBack(){
        this.setVisible(false);
    }

    /**
     * Reads a stored list such as "7,9,", where split drops the trailing empty piece, and appends
     * one more level. The base is resultLevel+5 with cap Sytenor.maxLevel when isBuyLevels is
     * true, otherwise resultLevel+1 with cap 25. Example without purchase: resultLevel 10 gives
     * 11, so a last entry of 9 appends 12 and a last entry of 12 appends 13. At resultLevel 24 the
     * base 25 is not below 25, so nothing is appended, but the time is still saved and the level
     * screen still opens.
     */
    public void setOpenLevelInPrefs(){
        Array<Integer> arrayInt = new Array<>();

        Preferences prefs = Gdx.app.getPreferences("OpenNextLevels");
        String tempStr = prefs.getString("OpenNextLevels", "");
        if(tempStr!=""){
            String[] arrStr = tempStr.split(",");
            for (String str : arrStr) {
                // A non-numeric entry makes parseInt throw NumberFormatException, which ends the
                // method before anything is written.
                arrayInt.add(Integer.parseInt(str));
            }
        }

        int lastValue = 0;
        if(arrayInt.size!=0){
            // peek gives the most recently appended entry, not necessarily the largest.
            lastValue = arrayInt.peek();
        }
        int resultLevel = Gdx.app.getPreferences("Save data").getInteger("resultLevel", 0);
        int numMaxLevel;
        if(StringFunctions.isBuyLevels())
            numMaxLevel = (resultLevel+5);
        else
            numMaxLevel = (resultLevel+1);

        int maxLevels;
        if(StringFunctions.isBuyLevels())
            maxLevels=Sytenor.maxLevel;
        else
            maxLevels=25;

        if(numMaxLevel<maxLevels){
            if(numMaxLevel<lastValue){
                tempStr = tempStr + (lastValue+1) + ",";
                prefs.putString("OpenNextLevels", tempStr);
            }
            else {
                tempStr = tempStr + (numMaxLevel+1) + ",";
                prefs.putString("OpenNextLevels", tempStr);
            }
        }

        prefs.flush();

        saveOpenLevelTime();

        ScreenManager.setLevelScreen();
    }

    /**
     * Stores the current epoch milliseconds as a string under "Time" in the same preferences file,
     * replacing any earlier value.
     */
    public void saveOpenLevelTime(){
        Preferences prefs = Gdx.app.getPreferences("OpenNextLevels");
        prefs.putString("Time", String.valueOf(TimeUtils.millis()));
        prefs.flush();
    }
}
