/*
 * Drives AndroidLauncher as a phone would, but only when the test calls it. Each frame() sleeps 16
 * ms, advances the main looper by the same 16 ms and draws one frame on the calling thread,
 * whereas a real device draws on its own GL thread without pause. Touches and keys reach the
 * libGDX view between frames.
 */
package com.veldenia.lostpixels.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.sytenor.utils.MyTextureAtlas;
import com.veldenia.lostpixels.AndroidLauncher;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Stand-in for the Android device that runs the game (test class path only). It creates
 * AndroidLauncher under Robolectric, plays the GL thread on a 1280x720 surface in real time, runs
 * the activities the launcher starts, prints each URI it asks to open, and stands in for the
 * touchscreen, the BACK key and leaving for the home screen and coming back. It prints every screen
 * change and menu shown; dump() prints the visible actors of the current screen and of every drawn
 * menu, which is this device's screen.
 */
public class Device {

    public static final int WIDTH = 1280, HEIGHT = 720;
    private static final long FRAME_MILLIS = 16;

    public final AndroidLauncher launcher;
    private final ActivityController<AndroidLauncher> controller;
    private final AndroidGraphics graphics;
    private final View view;
    private final GL10 gl10;
    public final List<String> log = new ArrayList<>();
    public final List<String> openedUris = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private Screen screen;
    private NetworkInfo network;
    private List<String> menus = new ArrayList<>();

    private Device(ActivityController<AndroidLauncher> controller) {
        this.controller = controller;
        launcher = controller.get();
        graphics = (AndroidGraphics) launcher.getGraphics();
        view = graphics.getView();
        // Every GL10 call returns null and draws nothing, and only glGetString answers, always
        // with "OpenGL ES 2.0"; a real GL context renders and reports its driver's own strings.
        gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);
        graphics.onSurfaceCreated(gl10, null);
        graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
        frame();
    }

    /** Starts the game from its launcher, with or without Google Play services on the device. */
    public static Device start(boolean playServices) {
        GameServer.start();
        // Every media source reports a 1000 ms duration and no preparation delay, whatever the
        // file, whereas a real MediaPlayer takes the length from the data.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        if (playServices) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.google.android.gms";
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            // Only the package record for com.google.android.gms is registered, and no Play
            // services code runs behind it, unlike on a phone with the services installed.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        return new Device(Robolectric.buildActivity(AndroidLauncher.class).setup());
    }

    /** Starts the game again on the same device, as a new launch after the last one closed. */
    public Device restart() {
        return new Device(Robolectric.buildActivity(AndroidLauncher.class).setup());
    }

    /** Starts the game as Android does after it ended the process in the background: a new
     * launcher is handed the state this one saved. */
    public Device restore() {
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        return new Device(Robolectric.buildActivity(AndroidLauncher.class).setup(state));
    }

    /** Sends the game to the background, as the HOME key does: the launcher pauses and stops.
     * libGDX's pause waits for the GL thread to draw a frame; a stand-in GL thread draws it. */
    public void leave() {
        AtomicBoolean stopped = new AtomicBoolean();
        Thread glThread = new Thread(() -> {
            try {
                Field pausing = AndroidGraphics.class.getDeclaredField("pause");
                pausing.setAccessible(true);
                while (!stopped.get()) {
                    if (pausing.getBoolean(graphics)) {
                        graphics.onDrawFrame(gl10);
                    }
                    Thread.sleep(1);
                }
            } catch (ReflectiveOperationException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        glThread.start();
        controller.pause().stop();
        stopped.set(true);
        try {
            glThread.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Brings the game back from the background: the launcher restarts and resumes. */
    public void comeBack() {
        controller.restart().resume();
        frame();
    }

    /** Turns the device's network on or off. */
    public void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (network == null) {
            network = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(online ? network : null);
    }

    /** Plays frames in real time for the given seconds. */
    public void waitSeconds(float seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            frame();
        } while (System.currentTimeMillis() < end);
    }

    private void frame() {
        try {
            Thread.sleep(FRAME_MILLIS);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
        graphics.onDrawFrame(gl10);
        runStartedActivities();
        noteScreen();
    }

    /** Plays the system's part for the activities the game starts: runs them, opens URIs. */
    private void runStartedActivities() {
        for (Intent intent; (intent = shadowOf(launcher).getNextStartedActivity()) != null; ) {
            // ACTION_VIEW intents are only printed and kept in openedUris, and nothing opens them;
            // Android would hand them to another app.
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                print("open URI: " + intent.getData());
                openedUris.add(String.valueOf(intent.getData()));
            } else if (intent.getComponent() != null) {
                print("activity: " + intent.getComponent().getShortClassName());
                try {
                    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                    started.add(Robolectric.buildActivity(type, intent).setup());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // A finished activity is paused, stopped and destroyed only here, at the end of a frame()
        // call, so it stays in started until the next frame.
        started.removeIf(controller -> {
            if (!controller.get().isFinishing()) {
                return false;
            }
            controller.pause().stop().destroy();
            print("activity finished: " + controller.get().getClass().getSimpleName());
            return true;
        });
    }

    private void noteScreen() {
        Screen current = ((Game) launcher.getApplicationListener()).getScreen();
        if (current != screen) {
            screen = current;
            print("screen: " + (current == null ? "none" : current.getClass().getSimpleName()));
        }
        List<String> shown = new ArrayList<>(drawnMenus().keySet());
        for (String menu : shown) {
            if (!menus.contains(menu)) {
                print(menu);
            }
        }
        menus = shown;
    }

    public String screenName() {
        return screen == null ? "none" : screen.getClass().getSimpleName();
    }

    public List<String> menus() {
        return menus;
    }

    /** Touches the screen at (x, y) in screen pixels, top left origin, and lifts the finger. */
    public void tap(float x, float y) {
        // The finger stays down for one frame, about 16 ms of looper time, and never moves, unlike
        // a real touch.
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(down, MotionEvent.ACTION_UP, x, y);
        frame();
        frame();
    }

    /** Drags a finger from one point to another in screen pixels, in steps of one frame. */
    public void drag(float x1, float y1, float x2, float y2) {
        long down = SystemClock.uptimeMillis();
        int steps = 10;
        touch(down, MotionEvent.ACTION_DOWN, x1, y1);
        frame();
        // Ten evenly spaced moves, one per frame, so every drag takes the same time whatever its
        // length; for example, 1000 to 600 moves 40 px per frame.
        for (int i = 1; i <= steps; i++) {
            touch(down, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
            frame();
        }
        touch(down, MotionEvent.ACTION_UP, x2, y2);
        frame();
        frame();
    }

    private void touch(long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Presses and releases the BACK key. */
    public void back() {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frame();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
        frame();
    }

    /** Types the text as the on-screen keyboard does: one ACTION_MULTIPLE key event of these characters. */
    public void type(String text) {
        view.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), text, KeyCharacterMap.VIRTUAL_KEYBOARD, 0));
        frame();
        frame();
    }

    /** Taps the centre of the first visible actor with this name, label text, image or class. */
    public void tapOn(String nameOrText) {
        float[] b = bounds(nameOrText);
        if (b == null) {
            throw new AssertionError("nothing shows \"" + nameOrText + "\" on " + screenName() + ":\n" + dump());
        }
        tap(b[0] + b[2] / 2, b[1] + b[3] / 2);
    }

    /** Left, top, width, height in screen pixels of the first visible actor with this name,
     * label text, image or class; null when none is shown. */
    public float[] bounds(String nameOrText) {
        for (Stage stage : stages().values()) {
            Actor actor = find(stage.getRoot(), nameOrText);
            if (actor != null) {
                return bounds(stage, actor);
            }
        }
        return null;
    }

    /** The screen as the player sees it: one line per visible actor. */
    public String dump() {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, Stage> entry : stages().entrySet()) {
            out.append(entry.getKey()).append('\n');
            dump(out, entry.getValue(), entry.getValue().getRoot(), "  ");
        }
        return out.toString();
    }

    private void dump(StringBuilder out, Stage stage, Group group, String indent) {
        for (Actor actor : group.getChildren()) {
            if (!actor.isVisible()) {
                continue;
            }
            float[] b = bounds(stage, actor);
            String type = actor.getClass().getSimpleName().isEmpty() ? actor.getClass().getName() : actor.getClass().getSimpleName();
            out.append(indent).append(type);
            if (actor.getName() != null) {
                out.append(" name=").append(actor.getName());
            }
            out.append(String.format(" [%.0f,%.0f %.0fx%.0f]", b[0], b[1], b[2], b[3]));
            String image = image(actor);
            if (image != null) {
                out.append(" image=").append(image);
            }
            String text = text(actor);
            if (text != null) {
                out.append(" \"").append(text).append('"');
            }
            out.append('\n');
            if (actor instanceof Group) {
                dump(out, stage, (Group) actor, indent + "  ");
            }
        }
    }

    private static String text(Actor actor) {
        if (actor instanceof Label) {
            return ((Label) actor).getText().toString();
        }
        if (actor instanceof TextButton) {
            return ((TextButton) actor).getText().toString();
        }
        if (actor instanceof TextField) {
            return ((TextField) actor).getText();
        }
        return null;
    }

    /** The atlas name of the region an Image shows, or null. */
    private static String image(Actor actor) {
        if (!(actor instanceof Image)) {
            return null;
        }
        Drawable drawable = ((Image) actor).getDrawable();
        TextureRegion shown = drawable instanceof SpriteDrawable ? ((SpriteDrawable) drawable).getSprite()
                : drawable instanceof TextureRegionDrawable ? ((TextureRegionDrawable) drawable).getRegion() : null;
        if (shown == null || MyTextureAtlas.getTextureAtlas() == null) {
            return null;
        }
        for (TextureAtlas.AtlasRegion region : MyTextureAtlas.getTextureAtlas().getRegions()) {
            if (region.getTexture() == shown.getTexture() && region.getU() == shown.getU() && region.getV() == shown.getV()
                    && region.getU2() == shown.getU2() && region.getV2() == shown.getV2()) {
                return region.name;
            }
        }
        return null;
    }

    private static boolean shows(Actor actor, String what) {
        return what.equals(actor.getName()) || what.equals(text(actor)) || what.equals(image(actor))
                || what.equals(actor.getClass().getSimpleName());
    }

    private static Actor find(Group group, String nameOrText) {
        for (Actor actor : group.getChildren()) {
            if (!actor.isVisible()) {
                continue;
            }
            if (shows(actor, nameOrText)) {
                return actor;
            }
            if (actor instanceof Group) {
                Actor found = find((Group) actor, nameOrText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Left, top, width, height of the actor in screen pixels. */
    private static float[] bounds(Stage stage, Actor actor) {
        Vector2 a = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(0, 0)));
        Vector2 b = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth(), actor.getHeight())));
        return new float[]{Math.min(a.x, b.x), Math.min(a.y, b.y), Math.abs(b.x - a.x), Math.abs(b.y - a.y)};
    }

    /** The stages drawn now: the current screen's, then each drawn menu's. */
    private Map<String, Stage> stages() {
        Map<String, Stage> stages = new LinkedHashMap<>();
        if (screen != null) {
            for (Object value : fieldValues(screen.getClass(), screen)) {
                if (value instanceof Stage) {
                    stages.put("screen " + screenName(), (Stage) value);
                }
            }
        }
        stages.putAll(drawnMenus());
        return stages;
    }

    /** The screen's menus whose flag says they are drawn ("menu " and the class name), with their stage. */
    private Map<String, Stage> drawnMenus() {
        Map<String, Stage> drawn = new LinkedHashMap<>();
        if (screen == null) {
            return drawn;
        }
        for (Object value : fieldValues(screen.getClass(), screen)) {
            if (value == null || value instanceof Stage || !value.getClass().getName().startsWith("com.sytenor")) {
                continue;
            }
            try {
                Method getFlag = value.getClass().getMethod("getFlag");
                if (!Boolean.TRUE.equals(getFlag.invoke(value))) {
                    continue;
                }
            } catch (ReflectiveOperationException e) {
                continue;
            }
            for (Object field : fieldValues(value.getClass(), value)) {
                if (field instanceof Stage) {
                    drawn.put("menu " + value.getClass().getSimpleName(), (Stage) field);
                }
            }
        }
        return drawn;
    }

    private static List<Object> fieldValues(Class<?> type, Object owner) {
        List<Object> values = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (field.getType().isPrimitive()) {
                continue;
            }
            try {
                field.setAccessible(true);
                values.add(field.get(Modifier.isStatic(field.getModifiers()) ? null : owner));
            } catch (ReflectiveOperationException | RuntimeException e) {
                // not readable: not part of what the screen shows
            }
        }
        return values;
    }

    /** True while any music of the game plays. */
    public boolean musicPlaying() {
        try {
            Field musics = launcher.getAudio().getClass().getDeclaredField("musics");
            musics.setAccessible(true);
            for (Object music : (List<?>) musics.get(launcher.getAudio())) {
                if (((Music) music).isPlaying()) {
                    return true;
                }
            }
            return false;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs a script of steps: wait S, tap X Y, drag X1 Y1 X2 Y2, back, type TEXT, dump. */
    public void run(List<String> script) {
        for (String line : script) {
            String[] step = line.trim().split("\\s+");
            if (step[0].isEmpty() || step[0].startsWith("#")) {
                continue;
            }
            print("> " + line.trim());
            switch (step[0]) {
                case "wait":
                    waitSeconds(Float.parseFloat(step[1]));
                    break;
                case "tap":
                    tap(Float.parseFloat(step[1]), Float.parseFloat(step[2]));
                    break;
                case "drag":
                    drag(Float.parseFloat(step[1]), Float.parseFloat(step[2]), Float.parseFloat(step[3]), Float.parseFloat(step[4]));
                    break;
                case "back":
                    back();
                    break;
                case "type":
                    type(line.trim().substring(4).trim());
                    break;
                case "dump":
                    System.out.print(dump());
                    break;
                default:
                    throw new IllegalArgumentException("unknown step: " + line);
            }
        }
    }

    private void print(String line) {
        log.add(line);
        System.out.println(line);
    }
}
