/*
 * Gives the workshop tests two ways in: form posts to the game server's db_mysqli.php, and helpers
 * that read and tap the device's text dump. The server helpers create players and levels by
 * posting the same commands the client sends, and return the ids the server answers with. The dump
 * helpers use regular expressions built on indentation: a block is a line plus every following
 * line indented deeper, which is how nested actors appear. The rest go through the hub, so a test
 * can enter the workshop or come back to it after a server error.
 */
package com.veldenia.lostpixels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veldenia.lostpixels.device.Device;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The workshop tests' way in: the game-server stand-in over its own HTTP interface, and the hub. */
final class Workshop {

    /** A level the mob wins on its own: it enters at (0,3) and walks east onto the final at (2,3). */
    static final String LEVEL = "<results><cells><cell x=\"2\" y=\"3\" value=\"1\"/></cells><tile counts=\"1\"/>"
            + "<starterPositions><position x=\"0\" y=\"3\"/></starterPositions>"
            + "<params isDouble=\"false\" speed=\"high\"/></results>";

    private Workshop() {
    }

    /** Posts a form of key, value pairs to db_mysqli.php as the client does; returns the body. */
    static String post(String... form) {
        StringBuilder body = new StringBuilder();
        // The arguments are read in pairs, key then value, so an odd count throws. Only values are
        // URL-encoded; keys go in as given.
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
        }
        try {
            // The server's base address comes from the "lostpixels.server" system property.
            HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("lostpixels.server") + "/db_mysqli.php").openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // An error status makes getInputStream throw an IOException, which like any other
            // failure becomes an IllegalStateException so callers need no checked exception.
            try (InputStream in = http.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends set_user and parses the reply body as the new player's id; a non-numeric reply throws
     * NumberFormatException.
     */
    static int player(String googleId, String name) {
        return Integer.parseInt(post("cmd", "set_user", "google_id", googleId, "name", name, "platform", "1"));
    }

    /** Adds a level of this player, published or not; returns its id. */
    static int level(int playerId, String name, boolean published) {
        // Every level gets the same LEVEL content; publishing is a second post, and its reply is
        // ignored.
        int id = Integer.parseInt(post("cmd", "set_level", "user_id", "" + playerId, "name", name, "content", LEVEL));
        if (published) {
            post("cmd", "set_publish_level", "level_id", "" + id);
        }
        return id;
    }

    /** The level rows the list shows, in order: level name (the row's last label) to the row's dump. */
    static Map<String, String> rows(Device device) {
        Map<String, String> rows = new LinkedHashMap<>();
        // A row is the LevelButton line plus every following line indented deeper than it, found
        // through the backreference to its own indent.
        Matcher row = Pattern.compile("(?m)^( *)\\S+ name=LevelButton\\d+ .*\n(?:\\1 .*\n)*").matcher(device.dump());
        while (row.find()) {
            Matcher label = Pattern.compile("\"(.*)\"").matcher(row.group());
            String name = null;
            // The last quoted text in the row wins, so the name is the row's last label; a row
            // with no label is stored under null.
            while (label.find()) {
                name = label.group(1);
            }
            // LinkedHashMap keeps list order; a repeated name replaces the earlier row's dump but
            // keeps that row's place.
            rows.put(name, row.group());
        }
        return rows;
    }

    /** What the field cell at (x, y) shows (its dump lines), on the editor or the game screen. */
    static String cell(Device device, int x, int y) {
        // The cell name joins x and y with no separator, so (2, 3) looks for Cell23. Only the
        // deeper-indented lines under the cell are returned, not the cell's own line, and null
        // means the cell is not drawn.
        Matcher cell = Pattern.compile("(?m)^( *)Cell name=Cell" + x + y + " .*\n((?:\\1 .*\n)*)").matcher(device.dump());
        return cell.find() ? cell.group(2) : null;
    }

    /** The dump lines of what shows inside the container (a name or class); empty when it is not shown. */
    static String inside(Device device, String container) {
        // The container can match as a class at the start of the line or as a name, and goes into
        // the pattern unquoted, so it is read as a regular expression.
        Matcher block = Pattern.compile("(?m)^( *)(?:" + container + " |\\S+ name=" + container + " ).*\n((?:\\1 .*\n)*)").matcher(device.dump());
        return block.find() ? block.group(2) : "";
    }

    /** Taps the first actor inside the container (a name or class) that shows this image or text. */
    static void tapIn(Device device, String container, String shown) {
        // Matches a line ending in "[x,y wxh]" followed by the image or the quoted text; the shown
        // value is quoted so it is matched literally.
        Matcher b = Pattern.compile("(?m)\\[(-?\\d+),(-?\\d+) (\\d+)x(\\d+)\\](?: image=" + Pattern.quote(shown) + "| \"" + Pattern.quote(shown) + "\")$")
                .matcher(inside(device, container));
        if (!b.find()) {
            throw new AssertionError(container + " shows no " + shown + ":\n" + device.dump());
        }
        // Taps the center: "[100,40 200x60]" gives (200, 70).
        device.tap(Integer.parseInt(b.group(1)) + Integer.parseInt(b.group(3)) / 2f, Integer.parseInt(b.group(2)) + Integer.parseInt(b.group(4)) / 2f);
    }

    /** Picks an editor mode by its image in the mode window. */
    static void mode(Device device, String image) {
        // The left editor panel opens the mode window whose entries are then tapped.
        device.tapOn("LeftEditorInfo");
        tapIn(device, "EditorModeWindow", image);
    }

    /** A server error leaves for the hub, which asks for the network; the workshop is entered again. */
    static void askedForTheNetwork(Device device) {
        // After a second of frames the game is expected to be back on the hub with
        // CheckConnectionMenu shown.
        device.waitSeconds(1);
        assertEquals("WindowScreen", device.screenName());
        assertTrue(device.dump().contains("name=CheckConnectionMenu"));
        // The tap at (100, 100) comes before the Workshop tap, and a second of frames then lets
        // the workshop load.
        device.tap(100, 100);
        device.tapOn("Workshop");
        device.waitSeconds(1);
    }

    /** Goes from the logo through the hub's Workshop button. */
    static void enter(Device device) {
        Steps.toHub(device);
        device.tapOn("Workshop");
        // One second of frames lets the workshop screen load before the test reads it.
        device.waitSeconds(1);
    }
}
