/*
 * A fixed 1200 by 300 button drawn as a red skin sprite filling its bounds, with a wrapped,
 * centred white label showing the language controller's "not_friends" text. The empty ButtonStyle
 * gives the button no look of its own, so it shows only these child actors.
 */
package com.sytenor.screen.multiplayerscreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.screen.menu.MyTextButton;

public class NotFriendsButton extends Button{

    private Image arrow, plus, background;
    Label label;
    private MyTextButton hint;

    public NotFriendsButton () {

        super(new ButtonStyle());

        this.setHeight(300);
        this.setWidth(1200);
        this.setPosition(0, 0);
        this.setName("NotFriendsButton");

        background = new Image(Sytenor.getSkin().getSprite("red"));
        background.setSize(this.getWidth(), this.getHeight());
        background.setPosition(0, 0);
        addActor(background);

        label = createLabel(Sytenor.getLanguageController().getString("not_friends"));
        // Centring works because createLabel already gave the label the full button width and its
        // wrapped height.
        label.setPosition(this.getWidth()/2, this.getHeight() / 2, Align.center);
        addActor(label);

    }

    private Label createLabel(String text){
        BitmapFont font = Sytenor.getSkin().get("font", BitmapFont.class);
        Label.LabelStyle style = new Label.LabelStyle(font, Color.WHITE);

        Label result = new Label(text,style);
        result.setWidth(this.getWidth());
        result.setAlignment(Align.center);
        result.setWrap(true);

        result.setFontScale(2.3f);
        // The height is taken after wrap and the 2.3 font scale are set, so getMinHeight counts
        // every wrapped line at that scale.
        result.setHeight(result.getMinHeight());
        return result;
    }

}
