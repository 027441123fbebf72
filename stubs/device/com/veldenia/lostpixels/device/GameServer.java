// Stand-in for the game's own server (db_mysqli.php, iaplp.php): a loopback HTTP server in memory.
package com.veldenia.lostpixels.device;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stand-in for the game's own server (test class path only): the workshop's db_mysqli.php and
 * the purchase check iaplp.php that com.sytenor.utils.PostRequests calls on the studio's hosts.
 * It serves HTTP on 127.0.0.1 on a free port and keeps users, levels (content, author, published
 * flag, date, launches), ratings per user and social ids in memory, for as long as the JVM runs.
 * start() points the client at it through the system properties lostpixels.server and
 * lostpixels.shop. Each cmd answers in the form the client parses (see
 * shared/server-protocol.md) and is printed with the start of its answer; iaplp.php refuses
 * every purchase.
 */
public final class GameServer {

    private static final int PAGE = 20;

    private static String address;

    /** For tests only: cmd to the HTTP status and body its next request gets instead of the answer. */
    private static final Map<String, Object[]> once = new HashMap<>();

    private static class User {
        int id;
        String googleId, name, vk, fb;
    }

    private static class Level {
        int id, launches;
        User author;
        String name, content, date;
        boolean published;
        long order;
    }

    private final List<User> users = new ArrayList<>();
    private final Map<Integer, Level> levels = new LinkedHashMap<>();
    /** Rating by "userId:levelId". */
    private final Map<String, Integer> ratings = new HashMap<>();
    private int nextLevelId = 1;
    private long clock;

    /** Starts the stand-in once per JVM and sets the properties; returns its base address. */
    public static synchronized String start() {
        if (address == null) {
            try {
                GameServer server = new GameServer();
                HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                http.createContext("/db_mysqli.php", exchange -> {
                    Map<String, String> form = form(exchange);
                    Object[] given;
                    synchronized (GameServer.class) {
                        given = once.remove(form.get("cmd"));
                    }
                    String answer = given == null ? server.answer(form) : (String) given[1];
                    String shown = answer.replaceAll("\\s+", " ");
                    System.out.println("server: " + form.get("cmd") + " -> " + shown.substring(0, Math.min(shown.length(), 70)));
                    reply(exchange, given == null ? 200 : (int) given[0], answer);
                });
                http.createContext("/iaplp.php", exchange -> reply(exchange, 200, "purchase_not_verified"));
                http.start();
                address = "http://127.0.0.1:" + http.getAddress().getPort();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("lostpixels.server", address);
        System.setProperty("lostpixels.shop", address);
        return address;
    }

    /** For tests only: the next request of this cmd is answered with this HTTP status and body. */
    public static synchronized void answerOnce(String cmd, int status, String body) {
        once.put(cmd, new Object[]{status, body});
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String answer(Map<String, String> p) {
        String cmd = p.getOrDefault("cmd", "");
        User user = user(p.get("user_id"));
        Level level = levels.get(number(p.containsKey("id") ? p.get("id") : p.get("level_id")));
        switch (cmd) {
            case "check_google_id": {
                User known = find(u -> p.get("google_id").equals(u.googleId));
                return known == null ? "google_id_not_exists" : "google_id_exists\t" + known.id;
            }
            case "set_user": {
                User known = find(u -> p.get("google_id").equals(u.googleId));
                if (known == null) {
                    known = new User();
                    known.id = users.size() + 1;
                    known.googleId = p.get("google_id");
                    known.name = p.get("name");
                    users.add(known);
                }
                return String.valueOf(known.id);
            }
            case "set_level": {
                if (user == null) {
                    return "user_not_exists";
                }
                if (levels.values().stream().anyMatch(l -> l.name.equals(p.get("name")))) {
                    return "level_exists";
                }
                Level added = new Level();
                added.id = nextLevelId++;
                added.author = user;
                added.name = p.get("name");
                added.content = p.get("content");
                added.date = now();
                added.order = ++clock;
                levels.put(added.id, added);
                return String.valueOf(added.id);
            }
            case "get_level_content":
                return level == null ? "" : level.content;
            case "get_level":
                return level == null ? "" : line(level, rated(user, level));
            case "set_social_id":
                if (user == null) {
                    return "user_not_exists";
                }
                if ("vk".equals(p.get("social_type"))) {
                    user.vk = p.get("social_id");
                } else {
                    user.fb = p.get("social_id");
                }
                return "success";
            case "get_user_levels": // newest first, flag = published
                return lines(page(levels.values().stream().filter(l -> l.author == user), p,
                        Comparator.comparingInt((Level l) -> l.id).reversed()), l -> l.published ? "1" : "0");
            case "get_list_levels": {
                if (!Arrays.asList("toprated", "mostplayed", "topdate").contains(p.get("type"))) {
                    return "";
                }
                // best average rating, most launches, or latest published first; then the newest level
                Comparator<Level> order = "toprated".equals(p.get("type")) ? Comparator.comparingDouble(this::average)
                        : "mostplayed".equals(p.get("type")) ? Comparator.comparingInt((Level l) -> l.launches)
                        : Comparator.comparingLong((Level l) -> l.order);
                return lines(page(levels.values().stream().filter(l -> l.published), p,
                        order.thenComparingInt(l -> l.id).reversed()), l -> rated(user, l));
            }
            case "get_friends_levels": {
                Set<String> google = ids(p.get("gpg_ids")), vk = ids(p.get("vk_ids")), fb = ids(p.get("fb_ids"));
                if (google.isEmpty() && vk.isEmpty() && fb.isEmpty()) {
                    return "empty_ids_list";
                }
                String friends = users.stream().filter(u -> google.contains(u.googleId) || vk.contains(u.vk)
                        || fb.contains(u.fb)).map(u -> String.valueOf(u.id)).collect(Collectors.joining(","));
                return friends.isEmpty() ? "friends_not_found" : friends + "\n" + friendsLevels(friends, p);
            }
            case "get_friends_levels_cache":
                return friendsLevels(p.get("users_id"), p);
            case "set_edit_level":
                if (level != null) {
                    // an edited level is published again only by winning it in publishing mode
                    level.content = p.get("content");
                    level.published = false;
                }
                return "success";
            case "set_publish_level":
                if (level != null) {
                    level.published = true;
                    level.date = now();
                    level.order = ++clock;
                }
                return "success";
            case "set_rating":
                if (user != null && level != null) {
                    ratings.put(user.id + ":" + level.id, Math.max(1, Math.min(5, number(p.get("rating")))));
                }
                return "success";
            case "set_launch":
                if (level != null) {
                    level.launches++;
                }
                return "success";
            case "delete_level":
                if (level != null) {
                    levels.remove(level.id);
                    ratings.keySet().removeIf(key -> key.endsWith(":" + level.id));
                }
                return "success";
            default:
                return "unknown_cmd";
        }
    }

    /**
     * The published levels of the given users (ids joined by commas), latest published first. The
     * request names no player, so the rated flag is always "0".
     */
    private String friendsLevels(String userIds, Map<String, String> p) {
        Set<String> ids = ids(userIds);
        List<Level> page = page(levels.values().stream().filter(l -> l.published && ids.contains(String.valueOf(l.author.id))),
                p, Comparator.comparingLong((Level l) -> l.order).reversed());
        return page.isEmpty() ? "levels_not_found" : lines(page, l -> "0");
    }

    /** The first "number" levels in this order that are not in the "except" list. */
    private List<Level> page(Stream<Level> levels, Map<String, String> p, Comparator<Level> order) {
        Set<String> except = ids(p.get("except"));
        int number = p.containsKey("number") ? number(p.get("number")) : PAGE;
        return levels.filter(l -> !except.contains(String.valueOf(l.id))).sorted(order).limit(number)
                .collect(Collectors.toList());
    }

    private String lines(List<Level> levels, Function<Level, String> flag) {
        return levels.stream().map(l -> line(l, flag.apply(l))).collect(Collectors.joining("\n"));
    }

    private String line(Level l, String flag) {
        return "id: " + l.id + "\tdate: " + l.date + "\tname: " + l.name + "\tauthor: " + l.author.name
                + "\tlaunches: " + l.launches + "\trating: " + String.format(Locale.ROOT, "%.1f", average(l))
                + "\tflag: " + flag + "\tgoogle_id: " + l.author.googleId;
    }

    private double average(Level l) {
        return ratings.entrySet().stream().filter(e -> e.getKey().endsWith(":" + l.id))
                .mapToInt(Map.Entry::getValue).average().orElse(0);
    }

    private String rated(User user, Level l) {
        return user != null && ratings.containsKey(user.id + ":" + l.id) ? "1" : "0";
    }

    private User user(String id) {
        int n = number(id);
        return n >= 1 && n <= users.size() ? users.get(n - 1) : null;
    }

    private User find(Predicate<User> test) {
        return users.stream().filter(test).findFirst().orElse(null);
    }

    private static Set<String> ids(String list) {
        return list == null || list.equals("null") ? new HashSet<>()
                : Arrays.stream(list.split(",")).filter(id -> !id.isEmpty()).collect(Collectors.toSet());
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
