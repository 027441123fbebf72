/*
 * Builds a scene2d TextField from skin resources: the skin's font at scale 1.8, a black cursor, a
 * white background that turns gray_f6 on focus, and black text.
 */
package com.sytenor.utils;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.sytenor.Sytenor;

public class TextFieldCreater {

    public static TextField createrTextField(String defaultMessage){
        BitmapFont font = Sytenor.getSkin().get("font", BitmapFont.class);
        // The scale is set on the font object held by the skin, so other widgets drawing with that
        // font also render at 1.8.
        font.getData().setScale(1.8f);
        TextField.TextFieldStyle textFieldStyle = new TextField.TextFieldStyle();
        textFieldStyle.cursor = Sytenor.getSkin().getDrawable("black");
        textFieldStyle.font = font;
        textFieldStyle.background = Sytenor.getSkin().getDrawable("white");
        textFieldStyle.focusedBackground = Sytenor.getSkin().getDrawable("gray_f6");
        textFieldStyle.fontColor = ColorTextureCreater.rgba8888ToColor(ColorTextureCreater.BLACK);
        TextField textField = new TextField(defaultMessage, textFieldStyle);
        textField.setPosition(0, 0);
        return  textField;
    }
}
