/*
 * Loads one texture atlas sized to the screen height and keeps it in a static field that the
 * static accessors share, so getTextureAtlas returns null and add fails until an instance has been
 * constructed.
 */
package com.sytenor.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class MyTextureAtlas {
    private static TextureAtlas mainatlas;

    public MyTextureAtlas(){
        // Height picks the set: 540 or less uses 480, up to 800 uses 720, and anything taller uses
        // 1080, so a 768-pixel screen gets 720.
        if (Gdx.graphics.getHeight() <= 540) {
            mainatlas = new TextureAtlas(Gdx.files.internal("images/480/main.atlas"));
        }else if (Gdx.graphics.getHeight() <= 800) {
            mainatlas = new TextureAtlas(Gdx.files.internal("images/720/main.atlas"));
        } else {
            mainatlas = new TextureAtlas(Gdx.files.internal("images/1080/main.atlas"));
        }
    }

    public static TextureAtlas getTextureAtlas(){
        return mainatlas;
    }

    public static void add(String name, TextureRegion textureRegion){
        mainatlas.addRegion(name, textureRegion);
    }
}
