/*
 * Builds a one-row texture with one pixel per mapped color and registers a 1x1 region for each
 * color in MyTextureAtlas under the color's name, plus a 10x8 checkered "field" texture.
 * createColorTexture paints pixels from left to right out of a map of color to name, uploads the
 * pixmap, then walks the same map again to cut the regions. The shared incr counter gives the x
 * position in both passes, so both passes must visit the entries in the same order. Colors are
 * RGBA8888 ints, which rgba8888ToColor unpacks.
 */
package com.sytenor.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;
import java.util.Map;

public class ColorTextureCreater {

    public static final int ORANGE = 0xfd9949ff;
    public static final int BURGUNDY = 0x320d01ff;
    public static final int BLACK = 0x181818ff;
    /**
     * The BLACK_ constants hold only an alpha byte, so they decode to black at that opacity: 0xaa
     * gives r=g=b=0 and a=170/255, about 0.67.
     */
    public static final int BLACK_AA = 0xaa;
    public static final int BLACK_66 = 0x66;
    public static final int BLACK_22 = 0x22;
    public static final int GRAY = 0xccccccff, WHITE = 0xffffffff, YELLOW = 0xffc21fff, RED = 0xff7750ff, DARK_ORANGE = 0x992600ff;
    public static final int COLOR_330000 = 0x330000ff, COLOR_660000 = 0x660000ff;
    public static final int GRAY_F6 = 0xf2f2f2ff;
    public static final int DELETER = 0xdd2323ff;
    public static final int BLUE = 0x00c9ffff;
    public static final int DARK_BLUE = 0x009bdcff;
    public static final int menu_red = 0xffd7cbff;
    public static final int menu_blue = 0xccf4ffff;
    public static final int menu_dark_blue = 0xafcedbff;
    public static final int menu_yellow = 0xffecb8ff;
    public static final int menu_orange = 0xfce1caff;
    public static final int VK_COLOR = 0x30719dff;
    public static final int FB_COLOR = 0x0064a6ff;
    public static final int ffbfac = 0xffbfacff;
    public static final int cc5f40 = 0xcc5f40ff;
    private static Texture color_texture;
    /**
     * Next free x pixel in the color strip; drawColorPixmap and addToAtlas share it and each
     * advance it by one per color.
     */
    private static int incr = 0;

    public static void createColorTexture() {
        // The pixmap is 128 pixels wide, so at most 128 colors fit. The map below has 20 entries,
        // and constants not put in it, such as the menu_ ones and DARK_ORANGE, get no atlas
        // region.
        Pixmap pixmap = new Pixmap(128, 1, Pixmap.Format.RGBA8888);
        HashMap<Integer, String> map = new HashMap<>();
        map.put(ORANGE, "orange");
        map.put(BURGUNDY, "burgundy");
        map.put(COLOR_330000, "color_330000");
        map.put(COLOR_660000, "color_660000");
        map.put(BLACK_AA, "black_aa");
        map.put(BLACK_66, "black_66");
        map.put(BLACK_22, "black_22");
        map.put(BLACK, "black");
        map.put(WHITE, "white");
        map.put(YELLOW, "yellow");
        map.put(RED, "red");
        map.put(BLUE, "blue");
        map.put(DARK_BLUE, "dark_blue");
        map.put(GRAY_F6, "gray_f6");
        map.put(DELETER, "deleter");
        map.put(GRAY, "gray");
        map.put(ffbfac, "ffbfac");
        map.put(cc5f40, "cc5f40");
        map.put(VK_COLOR, "vk_color");
        map.put(FB_COLOR, "fb_color");
        // The map is not changed between the two loops, so both iterate in the same order and the
        // region cut at x matches the pixel painted at x.
        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            drawColorPixmap(pixmap, entry.getKey(), entry.getValue());
        }
        color_texture = new Texture(pixmap);
        // Restarting at 0 makes the regions begin at the first painted pixel; without it they
        // would start at x=20, past the last color.
        incr = 0;
        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            addToAtlas(color_texture, entry.getKey(), entry.getValue());
        }
        pixmap.dispose();
    }

    private static void addToAtlas(Texture color_texture, Integer key, String value) {
        MyTextureAtlas.add(value, new TextureRegion(color_texture, incr++, 0, 1, 1));
    }

    private static void drawColorPixmap(Pixmap pixmap, Integer key, String value) {
        pixmap.setColor(rgba8888ToColor(key));
        pixmap.fillRectangle(incr++, 0, 1, 1);
    }

    /**
     * Each byte of the int is masked, shifted down and divided by 255, red taken from the highest
     * byte; for 0xffffffff every channel becomes 1.0.
     */
    public static Color rgba8888ToColor(int rgba8888) {
        Color color = new Color();
        color.r = ((rgba8888 & 0xff000000) >>> 24) / 255f;
        color.g = ((rgba8888 & 0x00ff0000) >>> 16) / 255f;
        color.b = ((rgba8888 & 0x0000ff00) >>> 8) / 255f;
        color.a = ((rgba8888 & 0x000000ff)) / 255f;

        return color;
    }

    public static void createFieldTexture() {
        Pixmap pixmap = new Pixmap(10, 8, Pixmap.Format.RGBA8888);

        pixmap.setColor(rgba8888ToColor(WHITE));
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 8; j++) {
                // Cells whose x+y is odd are white and the rest gray_f6, so (0,0) is gray and
                // neighbouring cells alternate.
                if ((i + j) % 2 == 1) {
                    pixmap.setColor(rgba8888ToColor(WHITE));
                } else {
                    pixmap.setColor(rgba8888ToColor(GRAY_F6));
                }
                pixmap.fillRectangle(i, j, 1, 1);
            }
        }
        Texture texture = new Texture(pixmap);
        MyTextureAtlas.add("field", new TextureRegion(texture, 0, 0, 10, 8));
        pixmap.dispose();
    }

}
