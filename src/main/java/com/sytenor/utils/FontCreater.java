/*
 * Builds a BitmapFont from a TrueType asset with FreeType. The generator rasterises the default
 * character set plus the listed Cyrillic letters and punctuation at the requested pixel size, and
 * is then disposed.
 */
package com.sytenor.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

/**
 * Renders the font "fonts/NAME.ttf" from the assets at the given pixel size, with the Latin and
 * Cyrillic characters the strings use.
 */
public class FontCreater {

    /**
     * Appended to the default set; any character outside both has no glyph in the generated font.
     */
    private static final String CYRILLIC = "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдеёжзийклмнопрстуфхцчшщъыьэюя№«»—–…";

    public static BitmapFont createBitmapFont(String name, int size) {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/" + name + ".ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = size;
        parameter.characters = FreeTypeFontGenerator.DEFAULT_CHARS + CYRILLIC;
        BitmapFont font = generator.generateFont(parameter);
        // The generator is freed once the font exists; the returned font keeps its own glyph
        // textures, and the caller owns it and must dispose it.
        generator.dispose();
        return font;
    }
}
